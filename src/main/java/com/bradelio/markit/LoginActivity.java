/*
 * Runs the PIN login screen: a four-digit PinLockView with indicator dots. Once a full PIN is
 * entered, the listener stores it and sends it to the server through ConnectionMannager. On
 * acceptance, the response callback saves the user's profile in MUtil and opens DashboardActivity.
 * On rejection or failure it clears the pad so the user can retry.
 */
package com.bradelio.markit;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.bradelio.markit.Connection.ConnectionMannager;
import com.bradelio.markit.Utils.IndicatorDots;
import com.bradelio.markit.Utils.MUtil;
import com.bradelio.markit.Utils.PinLockListener;
import com.bradelio.markit.Utils.PinLockView;
import com.bradelio.markit.model.GeneralRequest;
import com.bradelio.markit.model.LoginResponse;

public class LoginActivity extends AppCompatActivity implements ConnectionMannager.LoginResponseListener {
    private PinLockView mPinLockView;
    GeneralRequest generalRequest;
    MUtil mUtil;
    String MPIN = "1234";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mUtil = new MUtil(getBaseContext());

        TextView view = (TextView) findViewById(R.id.loginTextView);
        mPinLockView = (PinLockView) findViewById(R.id.pin_lock_view);
        IndicatorDots mIndicatorDots = (IndicatorDots) findViewById(R.id.indicator_dots);

        mPinLockView.attachIndicatorDots(mIndicatorDots);
        mPinLockView.setPinLockListener(mPinLockListener);

        mPinLockView.setPinLength(4);
        mPinLockView.setTextColor(ContextCompat.getColor(this, R.color.white));

        mIndicatorDots.setIndicatorType(2);


    }

    /**
     * Field initializers run before onCreate, so this listener already exists when onCreate
     * attaches it to the PIN view.
     */
    private PinLockListener mPinLockListener = new PinLockListener() {
        @Override
        public void onComplete(String pin) {

            generalRequest = new GeneralRequest();
            generalRequest.setPin(pin);
            // The PIN is stored before the server answers, so it is saved even when the login is
            // later rejected.
            mUtil.setMpin(pin);

            if (mUtil.isConnectingToInternet()) {
                ConnectionMannager.getInstance(LoginActivity.this).userLogin(generalRequest, LoginActivity.this);
            } else {
                // When offline, only the alert is shown and the entered PIN stays on the pad.
                popAlert(getString(R.string.no_internet_connection));
            }

        }

        @Override
        public void onEmpty() {
            Log.d("", "Pin empty");
        }

        @Override
        public void onPinChange(int pinLength, String intermediatePin) {

        }
    };

    @Override
    public void onLoginResponseSuccess(LoginResponse response) {
        try {
            if (response != null) {
                if (response.getType().equalsIgnoreCase("true")) {

                    // The stored login id is what other screens read through getLoginId when they
                    // build their requests.
                    mUtil.setLoginId(response.getData().getId());
                    mUtil.setLogin(true);
                    mUtil.setName(response.getData().getName());
                    mUtil.setDesignation(response.getData().getDesignation());
                    mUtil.setImage(response.getData().getImage());
                    mUtil.setImageName(response.getData().getImage_name());

                    // The profile is also passed as extras. finish() removes the login screen, so
                    // pressing Back on the dashboard does not return to it.
                    Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
                    intent.putExtra("name", response.getData().getName());
                    intent.putExtra("designation", response.getData().getDesignation());
                    intent.putExtra("image", response.getData().getImage());
                    intent.putExtra("imagename", response.getData().getImage_name());
                    startActivity(intent);
                    finish();
                } else {
                    if (response.getType().equalsIgnoreCase("false")) {
                        // Only a "false" type clears the pad; any other non-"true" type leaves it
                        // as entered.
                        mPinLockView.resetPinLockView();

                        Toast.makeText(this, "Invalid Pin", Toast.LENGTH_SHORT).show();
                    }

                }

            } else {
                popAlert(getString(R.string.something_went_wrong));
            }

        } catch (Exception e) {
            // Exceptions, such as a NullPointerException from a null type or data, are only
            // logged, which leaves the pad filled.
            e.printStackTrace();
        }
    }

    @Override
    public void onLoginResponseFailure(String message) {
        // A transport failure clears the pad so the PIN can be entered again.
        mPinLockView.resetPinLockView();

        Toast.makeText(this, "Response failure", Toast.LENGTH_SHORT).show();

    }

    //popMethod
    private void popAlert(String msg) {

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setMessage(msg);
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        alertDialog.show();

    }
}
