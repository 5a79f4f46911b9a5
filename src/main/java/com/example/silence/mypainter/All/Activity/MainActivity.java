/*
 * Start screen of the painter: it plays entrance animations, reads an optional canvas width and
 * height, and launches DrawActivity with the chosen size. onCreate loads the views and animations
 * into fields that goToDraw later reuses, so goToDraw relies on onCreate having run first. The
 * start button checks the two text fields against the screen's pixel size and falls back to a
 * default size when either field is empty. goToDraw plays exit animations and, after a short
 * delay, starts DrawActivity and finishes this screen.
 */
package com.example.silence.mypainter.All.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.silence.mypainter.R;

import deadline.statebutton.StateButton;

public class MainActivity extends AppCompatActivity {

    private TextView titleTv, designerText, verTv;
    private Animation designerAnim, topAnim, bottomAnim, leftAnim, rightAnim, centerAnim,
            picture1Anim, picture2Anim, frame1Anim, frame2Anim;
    private ImageView picture2View, picture1View, frame1View, frame2View;
    private StateButton startDrawButton;
    private EditText widthEdit, heightEdit;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show the hint.
     */
    private long startTime = 0;

    /**
     * 返回事件重写
     */
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500 is 1500
        // ms later, under 2000, so the activity finishes, while one at 12500 would show the hint
        // again.
        if (currentTime - startTime >= 2000) {
            Toast.makeText(MainActivity.this, "再按一次退出", Toast.LENGTH_SHORT).show();
            startTime = currentTime;
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        DisplayMetrics dm = getResources().getDisplayMetrics();     //获取屏宽

        designerText = findViewById(R.id.designer);
        picture1View = findViewById(R.id.t1_picture);
        picture2View = findViewById(R.id.t2_picture);
        frame1View = findViewById(R.id.f1);
        frame2View = findViewById(R.id.f2);
        startDrawButton = findViewById(R.id.start_draw);
        titleTv = findViewById(R.id.m_title);
        widthEdit = findViewById(R.id.width_s);
        heightEdit = findViewById(R.id.height_s);
        verTv = findViewById(R.id.version);

        // The hints show the screen's pixel size because the click handler rejects any larger
        // value.
        widthEdit.setHint("画布宽度(<=" + dm.widthPixels + ")");
        heightEdit.setHint("画布高度(<=" + dm.heightPixels + ")");

        designerAnim = AnimationUtils.loadAnimation(this, R.anim.designer_m);
        picture1Anim = AnimationUtils.loadAnimation(this, R.anim.tp1);
        picture2Anim = AnimationUtils.loadAnimation(this, R.anim.tp2);
        frame1Anim = AnimationUtils.loadAnimation(this, R.anim.tf1);
        frame2Anim = AnimationUtils.loadAnimation(this, R.anim.tf2);
        topAnim = AnimationUtils.loadAnimation(this, R.anim.to_top);
        bottomAnim = AnimationUtils.loadAnimation(this, R.anim.to_bottom);
        leftAnim = AnimationUtils.loadAnimation(this, R.anim.to_left);
        rightAnim = AnimationUtils.loadAnimation(this, R.anim.to_right);
        centerAnim = AnimationUtils.loadAnimation(this, R.anim.to_center);

        designerText.startAnimation(designerAnim);
        picture1View.startAnimation(picture1Anim);
        picture2View.startAnimation(picture2Anim);
        frame1View.startAnimation(frame1Anim);
        frame2View.startAnimation(frame2Anim);

        startDrawButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // If either field is empty, both typed values are ignored.
                if (TextUtils.isEmpty(widthEdit.getText()) | TextUtils.isEmpty(heightEdit.getText())) {
                    Toast.makeText(MainActivity.this, "使用默认宽高", Toast.LENGTH_SHORT).show();
                    // The default canvas is the screen shrunk by 100 px in width and 500 px in
                    // height, so 1080x1920 becomes 980x1420.
                    goToDraw(dm.widthPixels - 100, dm.heightPixels - 500);
                } else {
                    // A zero in either field is refused and nothing is launched, so the user stays
                    // on this screen.
                    if (Integer.parseInt(widthEdit.getText().toString()) == 0 ||
                            Integer.parseInt(heightEdit.getText().toString()) == 0) {
                        Toast.makeText(MainActivity.this, "属性值不能为0", Toast.LENGTH_SHORT).show();
                    } else {
                        // Each side may equal but not exceed the screen size: on a 1080-wide
                        // screen, 1080 passes and 1081 shows the retry toast.
                        if (Integer.parseInt(widthEdit.getText().toString()) <= dm.widthPixels &&
                                Integer.parseInt(heightEdit.getText().toString()) <= dm.heightPixels)
                            goToDraw(Integer.parseInt(widthEdit.getText().toString()),
                                    Integer.parseInt(heightEdit.getText().toString()));
                        else
                            Toast.makeText(MainActivity.this, "请重新输入", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    //前往画板
    protected void goToDraw(final int w, final int h) {
        // A second tap would queue a second launch.
        startDrawButton.setEnabled(false);
        // The same Animation object is started on several views, so each group of views runs one
        // shared animation.
        titleTv.startAnimation(topAnim);
        designerText.startAnimation(topAnim);
        picture1View.startAnimation(topAnim);
        picture2View.startAnimation(topAnim);
        verTv.startAnimation(bottomAnim);
        startDrawButton.startAnimation(bottomAnim);
        widthEdit.startAnimation(centerAnim);
        heightEdit.startAnimation(centerAnim);
        frame1View.startAnimation(leftAnim);
        frame2View.startAnimation(rightAnim);
        // The 200 ms delay lets the exit animations start before the screen is replaced.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent=new Intent(MainActivity.this,DrawActivity.class);
                // The size travels as int extras under the keys width and height.
                intent.putExtra("width",w);
                intent.putExtra("height",h);
                startActivity(intent);
                overridePendingTransition(R.anim.into_draw,R.anim.out_draw);
                // Finishing removes this screen from the back stack, so leaving DrawActivity does
                // not return here.
                finish();
            }
        }, 200);
    }
}
