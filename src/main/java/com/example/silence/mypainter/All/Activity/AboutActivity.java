/*
 * Shows the about screen and wires its contact button to open a fixed web address through an
 * ACTION_VIEW intent.
 */
package com.example.silence.mypainter.All.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.example.silence.mypainter.R;

import deadline.statebutton.StateButton;

/**
 * 关于使用说明
 */

public class AboutActivity extends AppCompatActivity {

    private StateButton connect_Maker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        connect_Maker = findViewById(R.id.contact_m);
        connect_Maker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("http://qm.qq.com/cgi-bin/qm/qr?k=YOUR_CONTACT_KEY");
                // ACTION_VIEW with a web Uri lets the system pick an app, usually a browser, to
                // open the address.
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
        });
    }
}
