/*
 * A demo screen that drives the BillingPlus singleton from seven buttons and three text fields.
 * onCreate initializes the SDK, sets the layout, finds the widgets and makes the activity the
 * click listener for every button. onClick dispatches on the view id to pay, verify, send an
 * event, log in, upload a score, fetch the leaderboard or generate a random name. Login, score
 * upload and leaderboard first check the login state and then open a dialog, call the SDK or show
 * a toast. Results return through small callback objects that hold this activity and report
 * through showToast. The pause, resume and destroy lifecycle events are forwarded to the SDK.
 */
package com.billing.sdkplus;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.billing.sdkplus.plus.BillingPlus;
import com.evvato.benfengyu.heyouxi.R;

/**
 * Demo for Billing SDK
 */
public class BillingDemoActivity extends Activity implements View.OnClickListener {

    /**
     * Shared as the log tag by the listener and callback classes in this package, which pass it to
     * Logger.log.
     */
    protected static final String logTag = BillingDemoActivity.class.getName();

    /**
     * Looked up in onCreate; each one routes its clicks to onClick.
     */
    private Button payButton;
    private Button verifyButton;
    private Button eventsButton;
    private Button loginButton;
    private Button uploadScoreButton;
    private Button leaderboardButton;
    private Button randomNameButton;

    /**
     * Kept as widgets rather than text so that onClick reads whatever is typed at the moment of
     * the click.
     */
    private EditText payInput;
    private EditText eventKeyInput;
    private EditText eventValueInput;

    private void initViews() {
        payButton = findViewById(R.id.pay_button);
        eventsButton = findViewById(R.id.events_button);
        verifyButton = findViewById(R.id.verify_button);
        loginButton = findViewById(R.id.login_button);
        uploadScoreButton = findViewById(R.id.upload_score_button);
        leaderboardButton = findViewById(R.id.leaderboard_button);
        randomNameButton = findViewById(R.id.random_name_button);

        payButton.setOnClickListener(this);
        eventsButton.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        uploadScoreButton.setOnClickListener(this);
        leaderboardButton.setOnClickListener(this);
        randomNameButton.setOnClickListener(this);

        payInput = findViewById(R.id.pay_input);
        eventKeyInput = findViewById(R.id.event_key_input);
        eventValueInput = findViewById(R.id.event_value_input);
    }

    /**
     * Package-visible so the result callbacks in this package can show a short toast, using this
     * activity as the context.
     */
    final void showToast(String toast) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        // The singleton is fetched on each click. A view id that matches no case falls through the
        // switch and does nothing.
        BillingPlus plus = BillingPlus.getInstance();
        switch (view.getId()) {
            case R.id.pay_button : {
                // The price goes to doPay as raw text, with no trimming or check. An empty field
                // sends an empty string.
                String price = payInput.getText().toString();
                // A new callback is made per click; it keeps this activity so it can toast the
                // outcome.
                plus.doPay(this, price, new PayResultCallback(this));
                break;
            }
            case R.id.verify_button : {
                plus.verify(this, new VerifyResultHandler(this));
                break;
            }
            case R.id.events_button : {
                // Key and value are passed exactly as typed, including empty strings.
                String key = eventKeyInput.getText().toString();
                String value = eventValueInput.getText().toString();
                plus.staticsExtrasEvents(this, key, value);
                break;
            }
            case R.id.login_button : {
                // The name dialog opens only when the SDK reports no logged-in user; otherwise a
                // toast is shown instead.
                boolean loggedIn = plus.isLoggedIn(this);
                if (loggedIn) {
                    Toast.makeText(this, "\u7528\u6237\u5df2\u767b\u5f55!", Toast.LENGTH_SHORT).show();
                } else {
                    // A fresh EditText is made for each dialog and handed to the confirm listener,
                    // which reads it only when the button is pressed.
                    EditText input = new EditText(this);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("\u8bf7\u8f93\u5165\u7528\u6237\u540d")
                        .setView(input)
                        .setPositiveButton("\u767b\u5f55", new LoginConfirmListener(this, input))
                        .setNegativeButton("\u53d6\u6d88", new LoginCancelListener(this))
                        .show();
                }
                break;
            }
            case R.id.upload_score_button : {
                // Score upload requires a login, so the dialog opens only when isLoggedIn returns
                // true.
                boolean loggedIn = plus.isLoggedIn(this);
                if (loggedIn) {
                    EditText input = new EditText(this);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("\u8bf7\u8f93\u5165\u8981\u4e0a\u4f20\u7684\u5206\u6570")
                        .setView(input)
                        .setPositiveButton("\u4e0a\u4f20", new ScoreConfirmListener(this, input))
                        .setNegativeButton("\u53d6\u6d88", new ScoreCancelListener(this))
                        .show();
                } else {
                    Toast.makeText(this, "\u7528\u6237\u672a\u767b\u5f55,\u8bf7\u5148\u767b\u5f55!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.leaderboard_button : {
                // The leaderboard is requested only for a logged-in user; the result arrives later
                // in LeaderboardResultCallback.
                boolean loggedIn = plus.isLoggedIn(this);
                if (loggedIn) {
                    plus.getLeaderboard(this, new LeaderboardResultCallback(this));
                } else {
                    Toast.makeText(this, "\u7528\u6237\u672a\u767b\u5f55,\u8bf7\u5148\u767b\u5f55!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.random_name_button : {
                // The generated name is only shown in a toast; it is not used for login here.
                String randUserName = plus.randUserName();
                showToast("\u751f\u6210\u968f\u673a\u7528\u6237\u540d:" + randUserName);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialized with this activity before the layout is set.
        BillingPlus.getInstance().init(this, true);
        setContentView(R.layout.main);

        // These lookups come after setContentView, because findViewById returns null before a
        // content view exists.
        payButton = findViewById(R.id.pay_button);
        eventsButton = findViewById(R.id.events_button);
        verifyButton = findViewById(R.id.verify_button);
        loginButton = findViewById(R.id.login_button);
        uploadScoreButton = findViewById(R.id.upload_score_button);
        leaderboardButton = findViewById(R.id.leaderboard_button);
        randomNameButton = findViewById(R.id.random_name_button);

        payButton.setOnClickListener(this);
        eventsButton.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        uploadScoreButton.setOnClickListener(this);
        leaderboardButton.setOnClickListener(this);
        randomNameButton.setOnClickListener(this);

        payInput = findViewById(R.id.pay_input);
        eventKeyInput = findViewById(R.id.event_key_input);
        eventValueInput = findViewById(R.id.event_value_input);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The SDK exit call runs after the framework's own teardown.
        BillingPlus.getInstance().exit(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause to the SDK after the superclass call.
        BillingPlus.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the resume to the SDK after the superclass call.
        BillingPlus.getInstance().onResume(this);
    }

}
