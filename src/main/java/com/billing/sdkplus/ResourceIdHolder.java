/*
 * An empty final class in this package, with no fields, constructors or methods declared.
 */
package com.billing.sdkplus;

public final class ResourceIdHolder {
}
