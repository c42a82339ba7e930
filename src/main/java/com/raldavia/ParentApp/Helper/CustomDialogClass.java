/*
 * Shows an untitled language picker dialog over the given activity, with English, Hindi and
 * Gujarati buttons. A tap applies the locale through Util and Common and saves the choice name
 * under LANGUAGE in the private myPref preferences. It then closes the dialog and opens Dashboard,
 * so that screen is built in the new language.
 */
package com.raldavia.ParentApp.Helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.raldavia.ParentApp.Activity.Dashboard;
import com.raldavia.ParentApp.R;

public class CustomDialogClass extends Dialog implements
        android.view.View.OnClickListener {

    /**
     * The activity passed in, used as the context for the locale calls and for the Dashboard
     * intent.
     */
    public Activity c;
    public Dialog d;
    public TextView eng, hin, guj;

    String MYPREF = "myPref";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    public CustomDialogClass(Activity c) {
        super(c);
        this.c = c;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);

        // The preferences and editor are created here, not in the constructor, so onClick only
        // works once the dialog has been shown.
        sharedPreferences = getContext().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        eng = (TextView) findViewById(R.id.btnEnglish);
        hin = (TextView) findViewById(R.id.btnHindi);
        guj = (TextView) findViewById(R.id.btnGujarati);

        eng.setOnClickListener(this);
        hin.setOnClickListener(this);
        guj.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnEnglish:


                Util.setLanguage(c, "en");
                Common.setLocale(c, "en");

                // Stores a readable name rather than the locale code, so readers of LANGUAGE see
                // "english", "hindi" or "gujarati".
                editor.putString("LANGUAGE", "english");

                // commit writes synchronously, so the value is saved before Dashboard starts and
                // can read it.
                editor.commit();
                dismiss();

                Intent intent = new Intent(c, Dashboard.class);
                getContext().startActivity(intent);
                break;


            case R.id.btnHindi:

                Util.setLanguage(c, "hi");

                Common.setLocale(c, "hi");

                editor.putString("LANGUAGE", "hindi");
                editor.commit();

                dismiss();
                Intent intent1 = new Intent(c, Dashboard.class);
                getContext().startActivity(intent1);


                break;

            case R.id.btnGujarati:

                Util.setLanguage(c, "gu");
                Common.setLocale(c, "gu");

                editor.putString("LANGUAGE", "gujarati");
                editor.commit();
                dismiss();
                Intent intent2 = new Intent(c, Dashboard.class);
                getContext().startActivity(intent2);


                break;
            default:
                break;
        }
        // Runs after every click, so a view with an unmatched id still closes the dialog without
        // changing the language.
        dismiss();
    }
}
