/*
 * Stand-in for the Tencent statistics SDK's StatAppMonitor: the timing and result of one call.
 */
package com.tencent.stat;

public class StatAppMonitor {
    private String interfaceName;
    private long millisecondsConsume;
    private int resultType;

    public StatAppMonitor(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public long getMillisecondsConsume() {
        return millisecondsConsume;
    }

    public void setMillisecondsConsume(long millisecondsConsume) {
        this.millisecondsConsume = millisecondsConsume;
    }

    public int getResultType() {
        return resultType;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }
}
