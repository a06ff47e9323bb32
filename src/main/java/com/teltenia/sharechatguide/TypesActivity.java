/*
 * Shows the types screen full screen and wires each of its five buttons to start one guide
 * activity; onCreate must set the content view before the opens calls, because opens looks each
 * button up by id in that layout.
 */
package com.teltenia.sharechatguide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened by the start button. Each of its buttons opens one of the five guide screens.
 */
public class TypesActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_types);
        opens(R.id.realpeople1, ShreeRealpeople1.class);
        opens(R.id.realpeople2, ShreeRealpeople2.class);
        opens(R.id.realpeople3, ShreeRealpeople3.class);
        opens(R.id.realpeople4, ShreeRealpeople4.class);
        opens(R.id.regulations1, ShreeRegulations1.class);
    }

    /**
     * A buttonId absent from the layout makes findViewById return null, so setOnClickListener
     * throws a NullPointerException during onCreate.
     */
    private void opens(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TypesActivity.this, screen));
            }
        });
    }
}
