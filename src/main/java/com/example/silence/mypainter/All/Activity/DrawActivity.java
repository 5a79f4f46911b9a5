/*
 * Runs a touch-driven painting screen built on two bitmaps of the same size. mBm holds the
 * finished picture and is drawn through mCv; mBmTemp holds a throwaway preview and is drawn
 * through mCvTemp. The tool menu and the pen and eraser icons set toolNum, and each tool's dialog
 * writes the size, dash, fill and shape fields. On each press the touch listener on mImg reads
 * those fields to set up the shared paints, previews on mBmTemp while the finger moves, and
 * commits to mBm on release. Each commit calls saveHis, which feeds undo and the save button's
 * isSaved check.
 */
package com.example.silence.mypainter.All.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.silence.mypainter.R;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.mxn.soul.flowingdrawer_core.FlowingDrawer;
import com.nightonke.boommenu.BoomButtons.OnBMClickListener;
import com.nightonke.boommenu.BoomButtons.TextInsideCircleButton;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.Util;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionHelper;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RapidFloatingActionContentLabelList;

import deadline.statebutton.StateButton;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

//绘图(主)活动（处理事件最多的活动）
public class DrawActivity extends AppCompatActivity implements RapidFloatingActionContentLabelList.OnRapidFloatingActionContentLabelListListener {
    //声明权限请求码
    private static final int REQUEST_WRITE_EXTERNAL_PERMISSION_GRANT = 255;
    //选择图片请求码
    private static final int REQUEST_CHOOSE_IMAGE = 1;
    //图片储存路径
    @SuppressLint("SdCardPath")
    private static String path = "/sdcard/SimplePainter";

    private FlowingDrawer mFd;  //流动菜单
    private StateButton openBt; //打开按钮
    private StateButton saveBt;
    private ImageView pen;      //画笔图标
    private ImageView eraser;   //橡皮图标
    private ImageView revoke;   //撤销图标
    private ImageView clean;    //清除图标
    private ImageButton bTYes;  //完成按钮
    private ImageButton bTNo;   //取消按钮
    private ImageView mImg;     //画布控件
    private ImageView mImgTemp; //临时画布控件
    /**
     * The committed picture. Strokes, shapes and album images land here. saveImageToGallery writes
     * it, and saveHis copies it. revokeHis swaps in a different Bitmap object, so code must read
     * this field again rather than keep an old reference.
     */
    private Bitmap mBm;         //画布
    /**
     * The preview layer. Shape tools erase it and redraw the whole shape on every move, so only
     * the latest outline shows. It is erased again once the shape is committed to mBm or
     * cancelled.
     */
    private Bitmap mBmTemp;     //临时画布
    /**
     * Writes into mBm. revokeHis rebinds it with setBitmap whenever mBm is replaced, so drawing
     * keeps reaching the bitmap that mImg shows.
     */
    private Canvas mCv;         //画布
    private Canvas mCvTemp;     //临时画布
    /**
     * The fill paint. drawImage leaves it in FILL style. It paints the insides of shapes and
     * filled text, and its shader is linearGradient2. onActivityResult also uses it to draw album
     * images.
     */
    private Paint mPt_Fill;     //填充画笔
    /**
     * A single stroke paint shared by every tool. Each press resets its width and dash effect for
     * the current tool. Its xfermode is changed only by the pen (SRC), the eraser (CLEAR) and the
     * eraser's release (back to SRC), so a tool that does not set the xfermode inherits the last
     * one.
     */
    private Paint mPt_Border;   //边框画笔
    /**
     * The border shader. It stays null until a color is confirmed in the color menu, and a null
     * shader leaves mPt_Border drawing with the paint's own color, which defaults to black.
     */
    private LinearGradient linearGradient1;     //边框渐变色
    /**
     * The fill shader. Like linearGradient1, it is null until a fill color is chosen, and it is
     * attached to mPt_Fill on every press.
     */
    private LinearGradient linearGradient2;     //填充渐变色
    private BoomMenuButton menuButton;          //分段菜单按钮(工具菜单)
    /**
     * A path shared by the pen, eraser, curve and polygon tools. It is created on the first press
     * that needs it, reset after each commit, and read by the polygon yes and no buttons.
     */
    private Path mPath;         //路径

    //基本画笔参数
    private int rectangle_BorderWidth = 10;     //矩形边框宽度
    /**
     * Drawn at five times this value, so an input of 2 gives corner radii of 10 pixels on both
     * axes. The default 0 gives square corners.
     */
    private int rectangle_Radius = 0;     //矩形边框圆角大小
    private Boolean isRecSolid = true;    //矩形线是否为实线
    private Boolean isRecFilled = false;  //矩形是否填充
    private int pen_Size = 10;      //画笔大小
    private Boolean isPenSolid = true;  //画笔是否为实线
    private int eraser_Size = 50;    //橡皮大小
    private int line_Size = 10;     //直线大小
    private Boolean isLineSolid = true;   //直线是否为实线
    private int cercle_BorderWidth = 10;          //圆形或椭圆形边框宽度
    private Boolean isCercleSolid = true;         //圆形或椭圆形线是否为实线
    private Boolean isCercleFilled = false;       //圆形或椭圆形是否填充
    /**
     * True draws a circle centred on the press point, whose radius is the distance to the finger.
     * False draws an ellipse inside the box spanned by the press point and the finger.
     */
    private Boolean c_Or_e = true;        //（圆和椭圆）圆，false为椭圆
    private int sector_BorderWidth = 10;          //扇形边框宽度
    private Boolean isSectorSolid = true;         //扇形线是否为实线
    private Boolean isSectorFilled = false;       //扇形是否填充
    /**
     * Passed to drawArc as useCenter. True joins the arc's ends to the oval's centre, making a
     * wedge; false draws only the arc, or with the fill paint the chord-closed segment.
     */
    private Boolean isSectorClose = true;         //扇形是否闭合
    /**
     * The sector's bounding box, as press and release points. It is recorded when sector step 0
     * ends and reused unchanged by steps 1 and 2.
     */
    private int  sX, sY, eX, eY;    //起止点坐标
    /**
     * Cubic control points for the curve tool. Step 1 puts both at the finger; step 2 moves only
     * the second one, so the first stays where step 1's last move left it.
     */
    private int  cDX1, cDX2, cDY1, cDY2;    //控制点坐标
    /**
     * The sector gesture stage. 0 drags out the oval's box, 1 picks the start angle, and 2 picks
     * the end angle and commits on release. The new button resets it to 0.
     */
    private int sector_Step = 0;    //扇形画图步骤
    /**
     * Degrees from Math.atan2, so values run from -180 to 180. Because screen y grows downward,
     * positive angles turn clockwise from the +x axis, which matches how drawArc measures angles.
     */
    private double sAngle;                          //起始角度
    private double eAngle;                          //结束角度
    private double dAngel;                          //扫过的角度
    /**
     * The midpoint of the sector box, set when step 0 is released; angles in steps 1 and 2 are
     * measured from it.
     */
    private int centerX, centerY;   //中心点坐标
    private int graph_Size = 10;    //曲线大小
    private Boolean isGraphSolid = true;      //曲线是否为实线
    /**
     * The curve's fixed start and end. The start is the step-0 press point; the end is where the
     * finger was on the last move of step 0.
     */
    private int  gSX,gSY,gEX,gEY; //起止点坐标
    /**
     * The curve gesture stage, 0 to 2. Each release advances it, and the third release commits and
     * returns it to 0.
     */
    private int graph_Step = 0;     //曲线步骤
    private int polygon_Size = 10;      //多边形边框宽度
    private Boolean isPolygonSolid = true;    //多边形线是否为实线
    private Boolean isPolygonFilled = false;  //多边形是否填充
    /**
     * The polygon's vertices in order. Slot 0 is the first press point, and each later slot is the
     * point where a gesture was released.
     */
    private Point[] polPoint = new Point[100];         //多边形各顶点
    /**
     * The number of presses in the current polygon. Each press increments it, so on release it
     * indexes the next free slot in polPoint. The yes, no and new buttons return it to 0.
     */
    private int  pointNum = 0;         //多边形顶点数量
    /**
     * The largest text size a drag may reach. The text tool shrinks text below this for short
     * drags.
     */
    private int text_Size = 100;    //文本大小
    private int f_B_Size = 5;       //文本描边大小
    private Boolean isTextSolid = true;       //文本描边线是否为实线
    private Boolean isTextFilled = false;     //文本是否填充
    private String text_Content = "文本内容"; //文本内容
    /**
     * Set only after a successful file save and cleared by saveHis and revokeHis. It stops the
     * save button from writing a second identical file.
     */
    private Boolean isSaved = false;                //用于判断是否已保存
    /**
     * Bitmap snapshots, oldest first, capped at 20. After each finished action the last entry
     * matches mBm, which is why undo restores the second-to-last one.
     */
    private ArrayList<Object> hisList = new ArrayList<>();  //历史记录
    /**
     * The index of the active tool, matching the order of toolName and toolId and the cases in the
     * touch listener. It is written only by the tool menu and the pen and eraser icons.
     */
    private int toolNum = 0;        //工具序号
    //要加载的颜色数据
    private int fillColor = Color.BLUE;
    private int borderColor = Color.BLACK;
    private int fillColor2 = Color.BLUE;
    private int borderColor2 = Color.BLACK;
    /**
     * Remembers whether each color dialog was last left in gradient mode, so reopening the dialog
     * restores that radio choice and shows or hides the second picker.
     */
    private Boolean fillGOrS = false;   //是否渐变色
    private Boolean borderGOrS = false; //是否渐变色描边
    /**
     * Chooses whether the six preset colors change the fill (true) or the border (false). It is
     * set by whichever color dialog was opened last, even if that dialog was cancelled.
     */
    private Boolean f_Or_B = false;     //是填充还是描边

    /**
     * Kept so onRFACItemIconClick can toggle the color menu after a tap.
     */
    private RapidFloatingActionHelper rHep;     //右下角颜色按钮
    /**
     * Read from the intent extras, default 0. They size both bitmaps and the gradients.
     * Bitmap.createBitmap throws IllegalArgumentException for a zero size, so both extras need
     * positive values.
     */
    private int width;  //屏幕宽度
    private int height; //屏幕高度

    /**
     * A parallel array to toolId. Index i labels menu button i, and that index becomes toolNum.
     */
    private String[] toolName = { "铅笔","橡皮", "直线","曲线","矩形","圆形","多边形", "文字","扇形" };
    private int[] toolId = { R.drawable.tool01,R.drawable.tool02, R.drawable.tool03,
                            R.drawable.tool04,R.drawable.tool05,R.drawable.tool06,
                            R.drawable.tool07,R.drawable.tool08,R.drawable.tool09};


    /**
     * Finds the views, reads the screen size, wires the menu and polygon buttons, builds the tool
     * and color menus, then calls drawImage and starts the entry animations. width and height must
     * be set before drawImage, because it sizes the bitmaps from them.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw);

        mImg = findViewById(R.id.draw_paint);               //画图
        mImgTemp = findViewById(R.id.draw_paint_temp);      //临时画图
        mFd = findViewById(R.id.drawerlayout);              //流动菜单
        menuButton = findViewById(R.id.tool_menu); //分段菜单
        pen = findViewById(R.id.pen_d);     //画笔控件
        eraser = findViewById(R.id.eraser_d);   //橡皮控件
        revoke = findViewById(R.id.revoke_d);   //撤销控件
        clean = findViewById(R.id.claen_d);     //清除控件
        bTYes = findViewById(R.id.yes);             //确认控件
        bTNo = findViewById(R.id.no);               //否认控件
        openBt = findViewById(R.id.open_d);         //打开控件
        saveBt = findViewById(R.id.save_d);         //保存控件
        StateButton aboutButton = findViewById(R.id.about_p);   //关于按钮
        StateButton newButton = findViewById(R.id.new_d);    //新建按钮
        StateButton quitButton = findViewById(R.id.quit_d);   //退出按钮
        StateButton menuOpenButton = findViewById(R.id.menu_p);   //菜单按钮
        RapidFloatingActionLayout rfalLayout = findViewById(R.id.rfal); //右下角颜色选择按钮
        //右下角颜色选择按钮
        RapidFloatingActionButton rfaButton = findViewById(R.id.rfab);
        TextView titleView = findViewById(R.id.title_p);     //标题/工具名称 控件
        TextView colorBgView = findViewById(R.id.color_bt_bg);       //右下角颜色按钮背景
        RelativeLayout toolLayout = findViewById(R.id.tool_layout);        //工具栏处的图层

        //yes按钮和no按钮默认不可见
        bTYes.setVisibility(View.GONE);
        bTNo.setVisibility(View.GONE);
        //获取屏幕宽高
        width = getIntent().getIntExtra("width", 0);
        height = getIntent().getIntExtra("height", 0);
        //声明动画
        Animation topAnimation = AnimationUtils.loadAnimation(this,R.anim.d_top);
        Animation toolAnimation = AnimationUtils.loadAnimation(this,R.anim.d_tool);
        Animation drawAnimation = AnimationUtils.loadAnimation(this,R.anim.d_draw);
        Animation lTAnimation = AnimationUtils.loadAnimation(this,R.anim.d_lt);
        Animation colorAnimation = AnimationUtils.loadAnimation(this,R.anim.d_color);


        //各种按钮及工具的设置
        //打开左滑菜单
        menuOpenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFd.openMenu();
            }
        });
        //点击颜色按钮背景
        colorBgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出分段菜单
                menuButton.boom();
            }
        });
        //新建
        newButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBmTemp.eraseColor(Color.TRANSPARENT);
                mImgTemp.setImageBitmap(mBmTemp);
                mBm.eraseColor(Color.TRANSPARENT);
                mImg.setImageBitmap(mBm);
                //清空历史列表
                while(hisList.size()>0){
                    hisList.remove(hisList.size()-1);
                }
                // The history starts over with two blank snapshots, as drawImage seeds it.
                saveHis();
                saveHis();
                //重置绘图步骤计数
                graph_Step = 0;
                sector_Step = 0;
                pointNum=0;
                Toast.makeText(DrawActivity.this, "新建成功", Toast.LENGTH_SHORT).show();
                //关闭左滑菜单
                mFd.closeMenu();
            }
        });
        //关于
        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到关于活动
                Intent intent = new Intent(DrawActivity.this,AboutActivity.class);
                startActivity(intent);
                //关闭左滑菜单
                mFd.closeMenu();
            }
        });
        //退出
        quitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });
        //确认画图(针对多边形)
        bTYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commits the polygon. mPath still holds the closed preview path from the last
                // move, so that exact shape is drawn on mCv, fill before border so the outline
                // stays on top. Then the path, the preview layer and pointNum are reset and a
                // history entry is saved.
                bTYes.setVisibility(View.GONE);
                bTNo.setVisibility(View.GONE);
                //首先判断是否需要填充
                if(isPolygonFilled){
                    //进行填充
                    mCv.drawPath(mPath,mPt_Fill);
                }
                //画出边框
                mCv.drawPath(mPath,mPt_Border);
                //重置多边形路径
                mPath.reset();
                //清空临时画布
                mBmTemp.eraseColor(Color.TRANSPARENT);
                mImgTemp.setImageBitmap(mBmTemp);
                //重置顶点计数
                pointNum = 0;
                //保存历史列表
                saveHis();
            }
        });
        //不画了(取消) (针对多边形)
        bTNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the polygon. Nothing is drawn on mBm and no history entry is added; only
                // the preview, the path and the vertex count are cleared.
                bTYes.setVisibility(View.GONE);
                bTNo.setVisibility(View.GONE);
                mPath.reset();
                mBmTemp.eraseColor(Color.TRANSPARENT);
                mImgTemp.setImageBitmap(mBmTemp);
                //清空顶点数量
                pointNum = 0;
            }
        });
        //遍历菜单创建整个菜单中的小菜单
        for (int i = 0; i < menuButton.getPiecePlaceEnum().pieceNumber(); i++) {
            // Each button gets the same look, and only the icon and label change with i.
            TextInsideCircleButton.Builder builder = new TextInsideCircleButton.Builder();
            builder.normalImageRes(toolId[i]);
            builder.normalText(toolName[i]);
            builder.shadowEffect(false);
            builder.buttonCornerRadius( Util.dp2px(0));
            builder.imagePadding(new Rect(20, 20, 20, 60));
            builder.textSize(12);
            builder.normalColor(ContextCompat.getColor(this, R.color.colorPureBlue));
            builder.textPadding(new Rect( 0, 10, 0, 0));
            builder.isRound(false);
            //设置每一个小菜单的点击事件
            builder.listener(new OnBMClickListener() {
                @Override
                public void onBoomButtonClick(int index) {
                    //声明一个layoutInflater用于加载布局，以及AlertDialog用于创建对话框
                    LayoutInflater layoutInflater;
                    AlertDialog alertDialog;
                    toolNum = index;
                    switch (index){
                        case 0: {
                            //重置图标颜色
                            pen.setBackgroundColor(ContextCompat.getColor(DrawActivity.this, R.color.toolSelected));
                            eraser.setBackgroundColor(ContextCompat.getColor(DrawActivity.this, R.color.toolBar));
                            //加载布局
                            layoutInflater = getLayoutInflater();
                            View view = layoutInflater.inflate(R.layout.pen_settings,null);
                            //从布局中获取控件
                            EditText editText_Size = view.findViewById(R.id.pen_size);
                            RadioButton sRB = view.findViewById(R.id.pen_solid);
                            RadioButton dRB = view.findViewById(R.id.pen_dotted);
                            //创建设置弹窗对话框
                            editText_Size.setHint("大小(当前为"+pen_Size+")");
                            if(isPenSolid){
                                sRB.setChecked(true);
                            }else{
                                dRB.setChecked(true);
                            }
                            // Cancel only dismisses. Confirm writes pen_Size and isPenSolid, which
                            // take effect on the next press in the touch listener.
                            alertDialog = new AlertDialog.Builder(DrawActivity.this)
                                    .setTitle("画笔属性")//标题
                                    .setView(view)//设置视图
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //点击"取消"，我们什么也不做，让对话框自动结束即可
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //判断输入值是否为空
                                            if(!TextUtils.isEmpty(editText_Size.getText())){
                                                //输入栏不为空，就设置画笔大小等于输入值
                                                pen_Size = Integer.parseInt(editText_Size.getText().toString());
                                            }
                                            //获取RadioButton的选中状态，来修改是否实线
                                            isPenSolid = sRB.isChecked();
                                            String a = "实线";
                                            if(!isPenSolid){
                                                a = "虚线";
                                            }
                                            //将值显示在Toast中
                                            Toast.makeText(
                                                    DrawActivity.this,
                                                    "大小"+pen_Size+"\n"+a,
                                                    Toast.LENGTH_SHORT).show();
                                            //让对话框自动结束
                                            dialog.dismiss();
                                        }
                                    }).create();
                            //显示对话框
                            alertDialog.show();
                            break;
                        }
                        case 1: {
                            // Selecting the eraser highlights its icon and un-highlights the pen.
                            eraser.setBackgroundColor(ContextCompat.getColor(DrawActivity.this, R.color.toolSelected));
                            pen.setBackgroundColor(ContextCompat.getColor(DrawActivity.this, R.color.toolBar));
                            //加载布局
                            layoutInflater = getLayoutInflater();
                            View view1 = layoutInflater.inflate(R.layout.eraser_settings,null);
                            //从布局中获取控件
                            EditText editText_Size = view1.findViewById(R.id.eraser_size);
                            //创建设置弹窗对话框
                            editText_Size.setHint("大小(当前为"+eraser_Size+")");
                            // This dialog has no dash choice, because the eraser always draws
                            // solid: its press sets the path effect to null.
                            alertDialog = new AlertDialog.Builder(DrawActivity.this)
                                    .setTitle("橡皮属性")//标题
                                    .setView(view1)//设置视图
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //点击"取消"，我们什么也不做，让对话框自动结束即可
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //判断输入值是否为空
                                            if(!TextUtils.isEmpty(editText_Size.getText())){
                                                //输入栏不为空，就设置橡皮大小等于输入值
                                                eraser_Size = Integer.parseInt(editText_Size.getText().toString());
                                            }
                                            //将值显示在Toast中
                                            Toast.makeText(
                                                    DrawActivity.this,
                                                    "大小"+eraser_Size,Toast.LENGTH_SHORT).show();
                                            //让对话框自动结束
                                            dialog.dismiss();
                                        }
                                    }).create();
                            //显示对话框
                            alertDialog.show();
                            break;
                        }
                        case 2: {
                            //重置图标颜色
                            pen.setBackgroundColor(ContextCompat.getColor(DrawActivity.this, R.color.toolBar));
                            eraser.setBackgroundColor(ContextCompat.getColor(DrawActivity.this, R.color.toolBar));
                            //加载布局
                            layoutInflater = getLayoutInflater();
                            View view2 = layoutInflater.inflate(R.layout.line_settings,null);
                            //从布局中获取控件
                            EditText editText_Size = view2.findViewById(R.id.line_size);
                            RadioButton sRB = view2.findViewById(R.id.s_l);
                            RadioButton dRB = view2.findViewById(R.id.d_l);
                            //创建设置弹窗对话框
                            editText_Size.setHint("大小(当前为"+line_Size+")");
                            if(isLineSolid){
                                sRB.setChecked(true);
                            }else{
                                dRB.setChecked(true);
                            }
                            alertDialog = new AlertDialog.Builder(DrawActivity.this)
                                    .setTitle("直线属性")//标题
                                    .setView(view2)//设置视图
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //点击"取消"，我们什么也不做，让对话框自动结束即可
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //判断输入值是否为空
                                            if(!TextUtils.isEmpty(editText_Size.getText())){
                                                //输入栏不为空，就设置直线大小等于输入值
                                                line_Size = Integer.parseInt(editText_Size.getText().toString());
                                            }
                                            //获取RadioButton的选中状态，来修改是否实线
                                            isLineSolid = sRB.isChecked();
                                            String a = "实线";
                                            if(!isLineSolid){
                                                a = "虚线";
                                            }
                                            //将值显示在Toast中
                                            Toast.makeText(
                                                    DrawActivity.this,
                                                    "大小"+line_Size+"\n"+a,
                                                    Toast.LENGTH_SHORT).show();
                                            //让对话框自动结束
                                            dialog.dismiss();
                                        }
                                    }).create();
                            //显示对话框
                            alertDialog.show();
                            break;
                        }
                        case 3: {
                            //重置图标颜色
                            pen.setBackgroundColor(ContextCompat.getColor(DrawActivity.this, R.color.toolBar));
                            eraser.setBackgroundColor(ContextCompat.getColor(DrawActivity.this, R.color.toolBar));
                            //加载布局
                            layoutInflater = getLayoutInflater();
                            View view3 = layoutInflater.inflate(R.layout.graph_settings,null);
                            //从布局中获取控件
                            EditText editText_Size = view3.findViewById(R.id.graph_size);
                            RadioButton sRB = view3.findViewById(R.id.s_g);
                            RadioButton dRB = view3.findViewById(R.id.d_g);
                            //创建设置弹窗对话框
                            editText_Size.setHint("大小(当前为"+graph_Size+")");
                            if(isGraphSolid){
                                sRB.setChecked(true);
                            }else{
                                dRB.setChecked(true);
                            }
                            alertDialog = new AlertDialog.Builder(DrawActivity.this)
                                    .setTitle("曲线属性")//标题
                                    .setView(view3)//设置视图
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //点击"取消"，我们什么也不做，让对话框自动结束即可
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //判断输入值是否为空
                                            if(!TextUtils.isEmpty(editText_Size.getText())){
                                                //输入栏不为空，就设置曲线大小等于输入值
                                                graph_Size = Integer.parseInt(editText_Size.getText().toString());
                                            }
                                            //获取RadioButton的选中状态，来修改是否实线
                                            isGraphSolid = sRB.isChecked();
                                            String a = "实线";
                                            if(!isGraphSolid){
                                                a = "虚线";
                                            }
                                            //将值显示在Toast中
                                            Toast.makeText(
                                                    DrawActivity.this,
                                                    "大小"+graph_Size+"\n"+a,
                                                    Toast.LENGTH_SHORT).show();
                                            //让对话框自动结束
                                            dialog.dismiss();
                                        }
                                    }).create();
                            //显示对话框
                            alertDialog.show();
                            break;
                        }
                        // The rectangle dialog edits two numbers and two radio pairs. An empty box
                        // keeps its field's current value.
                        case 4: {
                            //重置图标颜色
                            pen.setBackgroundColor(ContextCompat.getColor(DrawActivity.this, R.color.toolBar));
                            eraser.setBackgroundColor(ContextCompat.getColor(DrawActivity.this, R.color.toolBar));
                            //加载布局
                            layoutInflater = getLayoutInflater();
                            View view4 = layoutInflater.inflate(R.layout.rectangle_settings,null);
                            //从布局中获取控件
                            EditText editText_Radius = view4.findViewById(R.id.rectangle_radius);
                            EditText editText_Size = view4.findViewById(R.id.rectangle_border);
                            RadioButton sRB = view4.findViewById(R.id.solid_line);
                            RadioButton dRB = view4.findViewById(R.id.dotted_line);
                            RadioButton fRB = view4.findViewById(R.id.isfill);
                            RadioButton notFRB = view4.findViewById(R.id.isnotfill);
                            //创建设置弹窗对话框
                            editText_Radius.setHint("圆角大小(当前为"+rectangle_Radius+")");
                            editText_Size.setHint("边框大小(当前为"+rectangle_BorderWidth+")");
                            if(isRecSolid){
                                sRB.setChecked(true);
                            }else{
                                dRB.setChecked(true);
                            }
                            if(isRecFilled){
                                fRB.setChecked(true);
                            }else{
                                notFRB.setChecked(true);
                            }
                            alertDialog = new AlertDialog.Builder(DrawActivity.this)
                                    .setTitle("矩形属性")//标题
                                    .setView(view4)//设置视图
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //点击"取消"，我们什么也不做，让对话框自动结束即可
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //判断输入值是否为空
                                            if(!TextUtils.isEmpty(editText_Radius.getText())){
                                                //输入栏不为空，就设置圆角大小等于输入值
                                                rectangle_Radius = Integer.parseInt(editText_Radius.getText().toString());
                                            }
                                            // The radius and border width are parsed
                                            // independently, so either can be left blank while the
                                            // other changes.
                                            if(!TextUtils.isEmpty(editText_Size.getText())){
                                                //输入栏不为空，就设置边框大小等于输入值
                                                rectangle_BorderWidth = Integer.parseInt(editText_Size.getText().toString());
                                            }
                                            //获取RadioButton的选中状态，来修改是否实线
                                            isRecSolid = sRB.isChecked();
                                            // The fill choice decides whether mPt_Fill paints the
                                            // rectangle's inside before the border is drawn.
                                            isRecFilled = fRB.isChecked();
                                            String a = "实线";
                                            if(!isRecSolid){
                                                a = "虚线";
                                            }
                                            String b = "填充";
                                            if(!isRecFilled){
                                                b = "不填充";
                                            }
                                            //将值显示在Toast中
                                            Toast.makeText(DrawActivity.this,
                                                    "边框大小 " + rectangle_BorderWidth +
                                                            "\n圆角大小 " + rectangle_Radius +
                                                            "\n" + a +
                                                            "\n" + b,
                                                    Toast.LENGTH_SHORT).show();
                                            //让对话框自动结束
                                            dialog.dismiss();
                                        }
                                    }).create();
                            //显示对话框
                            alertDialog.show();
                            break;
                        }
                        // The circle dialog adds a circle-or-ellipse choice that sets c_Or_e, used
                        // in both move and release.
                        case 5: {
                            //重置图标颜色
                            pen.setBackgroundColor(ContextCompat.getColor(DrawActivity.this, R.color.toolBar));
                            eraser.setBackgroundColor(ContextCompat.getColor(DrawActivity.this, R.color.toolBar));
                            //加载布局
                            layoutInflater = getLayoutInflater();
                            View view5 = layoutInflater.inflate(R.layout.cercle_settings,null);
                            //从布局中获取控件
                            EditText editText_Size = view5.findViewById(R.id.cercle_border);
                            RadioButton cRB = view5.findViewById(R.id.cercle);
                            RadioButton eRB = view5.findViewById(R.id.ellipse);
                            RadioButton sRB = view5.findViewById(R.id.c_solid_line);
                            RadioButton dRB = view5.findViewById(R.id.c_dotted_line);
                            RadioButton fRB = view5.findViewById(R.id.c_isfill);
                            RadioButton notFRB = view5.findViewById(R.id.c_isnotfill);
                            //创建设置弹窗对话框
                            editText_Size.setHint("边框大小(当前为"+cercle_BorderWidth+")");
                            if(c_Or_e){
                                cRB.setChecked(true);
                            }else{
                                eRB.setChecked(true);
                            }
                            if(isCercleSolid){
                                sRB.setChecked(true);
                            }else{
                                dRB.setChecked(true);
                            }
                            if(isCercleFilled){
                                fRB.setChecked(true);
                            }else{
                                notFRB.setChecked(true);
                            }
                            alertDialog = new AlertDialog.Builder(DrawActivity.this)
                                    .setTitle("圆形属性")//标题
                                    .setView(view5)//设置视图
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //点击"取消"，我们什么也不做，让对话框自动结束即可
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //判断输入值是否为空
                                            if(!TextUtils.isEmpty(editText_Size.getText())){
                                                //输入栏不为空，就设置边框大小等于输入值
                                                cercle_BorderWidth = Integer.parseInt(editText_Size.getText().toString());
                                            }
                                            //获取RadioButton的选中状态，来修改是否实线
                                            c_Or_e = cRB.isChecked();
                                            // Read after the radio groups settle, so all three
                                            // flags reflect the final choices when confirm is
                                            // pressed.
                                            isCercleSolid = sRB.isChecked();
                                            isCercleFilled = fRB.isChecked();
                                            String a = "正圆";
                                            if(!c_Or_e){
                                                a = "椭圆";
                                            }
                                            String b = "实线";
                                            if(!isCercleSolid){
                                                b = "虚线";
                                            }
                                            String c = "填充";
                                            if(!isCercleFilled){
                                                c = "不填充";
                                            }
                                            //将值显示在Toast中
                                            Toast.makeText(DrawActivity.this,
                                                    "边框大小 "+cercle_BorderWidth+"\n"+a+"\n"+b+"\n"+c,Toast.LENGTH_SHORT).show();
                                            //让对话框自动结束
                                            dialog.dismiss();
                                        }
                                    }).create();
                            //显示对话框
                            alertDialog.show();
                            break;
                        }
                        case 6: {
                            //重置图标颜色
                            pen.setBackgroundColor(ContextCompat.getColor(DrawActivity.this, R.color.toolBar));
                            eraser.setBackgroundColor(ContextCompat.getColor(DrawActivity.this, R.color.toolBar));
                            //加载布局
                            layoutInflater = getLayoutInflater();
                            View view6 = layoutInflater.inflate(R.layout.polygon_settings,null);
                            //从布局中获取控件
                            EditText editText_Size = view6.findViewById(R.id.polygon_border);
                            RadioButton sRB = view6.findViewById(R.id.p_solid_line);
                            RadioButton dRB = view6.findViewById(R.id.p_dotted_line);
                            RadioButton fRB = view6.findViewById(R.id.p_isfill);
                            RadioButton notFRB = view6.findViewById(R.id.p_isnotfill);
                            //创建设置弹窗对话框
                            editText_Size.setHint("边框大小(当前为"+polygon_Size+")");
                            if(isPolygonSolid){
                                sRB.setChecked(true);
                            }else{
                                dRB.setChecked(true);
                            }
                            if(isPolygonFilled){
                                fRB.setChecked(true);
                            }else{
                                notFRB.setChecked(true);
                            }
                            alertDialog = new AlertDialog.Builder(DrawActivity.this)
                                    .setTitle("多边形属性")//标题
                                    .setView(view6)//设置视图
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //点击"取消"，我们什么也不做，让对话框自动结束即可
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //判断输入值是否为空
                                            if(!TextUtils.isEmpty(editText_Size.getText())){
                                                //输入栏不为空，就设置边框大小等于输入值
                                                polygon_Size = Integer.parseInt(editText_Size.getText().toString());
                                            }
                                            //获取RadioButton的选中状态，来修改是否实线
                                            isPolygonSolid = sRB.isChecked();
                                            isPolygonFilled = fRB.isChecked();
                                            String a = "实线";
                                            if(!isPolygonSolid){
                                                a = "虚线";
                                            }
                                            String b = "填充";
                                            if(!isPolygonFilled){
                                                b = "不填充";
                                            }
                                            //将值显示在Toast中
                                            Toast.makeText(DrawActivity.this,
                                                    "边框大小 "+polygon_Size+"\n"+a+"\n"+b,
                                                    Toast.LENGTH_SHORT).show();
                                            //让对话框自动结束
                                            dialog.dismiss();
                                        }
                                    }).create();
                            //显示对话框
                            alertDialog.show();
                            break;
                        }
                        // The text dialog sets the string, its maximum size and the stroke width.
                        // An empty content box keeps the previous text.
                        case 7: {
                            //重置图标颜色
                            pen.setBackgroundColor(ContextCompat.getColor(DrawActivity.this, R.color.toolBar));
                            eraser.setBackgroundColor(ContextCompat.getColor(DrawActivity.this, R.color.toolBar));
                            //加载布局
                            layoutInflater = getLayoutInflater();
                            View view7 = layoutInflater.inflate(R.layout.text_settings,null);
                            //从布局中获取控件
                            EditText editText_Content = view7.findViewById(R.id.text_content);
                            EditText editText_Border_Size = view7.findViewById(R.id.text_b_size);
                            EditText editText_Size = view7.findViewById(R.id.text_size);
                            RadioButton sRB = view7.findViewById(R.id.t_solid_line);
                            RadioButton dRB = view7.findViewById(R.id.t_dotted_line);
                            RadioButton fRB = view7.findViewById(R.id.t_isfill);
                            RadioButton notFRB = view7.findViewById(R.id.t_isnotfill);
                            //创建设置弹窗对话框
                            editText_Size.setHint("文字大小(当前为"+text_Size+")");
                            editText_Border_Size.setHint("描边大小(当前为"+f_B_Size+")");
                            if(isTextSolid){
                                sRB.setChecked(true);
                            }else{
                                dRB.setChecked(true);
                            }
                            if(isTextFilled){
                                fRB.setChecked(true);
                            }else{
                                notFRB.setChecked(true);
                            }
                            alertDialog = new AlertDialog.Builder(DrawActivity.this)
                                    .setTitle("文本属性")//标题
                                    .setView(view7)//设置视图
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //点击"取消"，我们什么也不做，让对话框自动结束即可
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //判断输入值是否为空
                                            if(!TextUtils.isEmpty(editText_Size.getText())){
                                                //输入栏不为空，就设置文字大小等于输入值
                                                text_Size = Integer.parseInt(editText_Size.getText().toString());
                                            }
                                            // text_Content is replaced only by non-empty input.
                                            // The text tool later divides the drag width by the
                                            // string's length.
                                            if(!TextUtils.isEmpty(editText_Content.getText())){
                                                //输入栏不为空，就设置文本内容等于输入值
                                                text_Content = editText_Content.getText().toString();
                                            }
                                            // f_B_Size is the stroke width of the text outline
                                            // drawn with mPt_Border.
                                            if(!TextUtils.isEmpty(editText_Border_Size.getText())){
                                                //输入栏不为空，就设置描边大小等于输入值
                                                f_B_Size = Integer.parseInt(editText_Border_Size.getText().toString());
                                            }
                                            //获取RadioButton的选中状态，来修改是否实线
                                            isTextSolid = sRB.isChecked();
                                            isTextFilled = fRB.isChecked();
                                            String a = "实线";
                                            if(!isTextSolid){
                                                a = "虚线";
                                            }
                                            String b = "填充";
                                            if(!isTextFilled){
                                                b = "不填充";
                                            }
                                            //将值显示在Toast中
                                            Toast.makeText(DrawActivity.this,
                                                    "字体大小 "+text_Size+"\n描边大小"+f_B_Size+"\n"+a+"\n"+b,
                                                    Toast.LENGTH_SHORT).show();
                                            //让对话框自动结束
                                            dialog.dismiss();
                                        }
                                    }).create();
                            //显示对话框
                            alertDialog.show();
                            break;
                        }
                        // The sector tool reuses the circle layout; its first radio pair is
                        // relabelled so it picks closed or open instead of circle or ellipse.
                        case 8: {
                            //重置图标颜色
                            pen.setBackgroundColor(ContextCompat.getColor(DrawActivity.this, R.color.toolBar));
                            eraser.setBackgroundColor(ContextCompat.getColor(DrawActivity.this, R.color.toolBar));
                            //加载布局
                            layoutInflater = getLayoutInflater();
                            // Same layout and ids as the circle dialog; cRB now means closed and
                            // eRB means open.
                            View view8 = layoutInflater.inflate(R.layout.cercle_settings,null);
                            //从布局中获取控件
                            EditText editText_Size = view8.findViewById(R.id.cercle_border);
                            RadioButton cRB = view8.findViewById(R.id.cercle);
                            RadioButton eRB = view8.findViewById(R.id.ellipse);
                            RadioButton sRB = view8.findViewById(R.id.c_solid_line);
                            RadioButton dRB = view8.findViewById(R.id.c_dotted_line);
                            RadioButton fRB = view8.findViewById(R.id.c_isfill);
                            RadioButton notFRB = view8.findViewById(R.id.c_isnotfill);
                            //调整控件显示
                            TextView textView = view8.findViewById(R.id.is_close);
                            // Only the label texts change, and the view ids stay the same, so
                            // cRB.isChecked() becomes isSectorClose.
                            textView.setText("是否闭合");
                            cRB.setText("是");
                            eRB.setText("否");
                            //创建设置弹窗对话框
                            editText_Size.setHint("边框大小(当前为"+sector_BorderWidth+")");
                            // The initial radio states come from the sector fields, not the circle
                            // fields, though both dialogs share one layout.
                            if(isSectorClose){
                                cRB.setChecked(true);
                            }else{
                                eRB.setChecked(true);
                            }
                            if(isSectorSolid){
                                sRB.setChecked(true);
                            }else{
                                dRB.setChecked(true);
                            }
                            if(isSectorFilled){
                                fRB.setChecked(true);
                            }else{
                                notFRB.setChecked(true);
                            }
                            alertDialog = new AlertDialog.Builder(DrawActivity.this)
                                    .setTitle("扇形属性")//标题
                                    .setView(view8)//设置视图
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //点击"取消"，我们什么也不做，让对话框自动结束即可
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //判断输入值是否为空
                                            if(!TextUtils.isEmpty(editText_Size.getText())){
                                                //输入栏不为空，就设置边框大小等于输入值
                                                sector_BorderWidth = Integer.parseInt(editText_Size.getText().toString());
                                            }
                                            //获取RadioButton的选中状态，来修改是否实线
                                            isSectorClose = cRB.isChecked();
                                            // The closed, solid and filled flags are read together
                                            // on confirm; the closed flag becomes drawArc's
                                            // useCenter argument.
                                            isSectorSolid = sRB.isChecked();
                                            isSectorFilled = fRB.isChecked();
                                            String a = "闭合";
                                            if(!isSectorClose){
                                                a = "不闭合";
                                            }
                                            String b = "实线";
                                            if(!isSectorSolid){
                                                b = "虚线";
                                            }
                                            String c = "填充";
                                            if(!isSectorFilled){
                                                c = "不填充";
                                            }
                                            //将值显示在Toast中
                                            Toast.makeText(DrawActivity.this,
                                                    "边框大小 " + sector_BorderWidth +
                                                            "\n" + a + "\n" + b + "\n" + c,
                                                    Toast.LENGTH_SHORT).show();
                                            //让对话框自动结束
                                            dialog.dismiss();
                                        }
                                    }).create();
                            //显示对话框
                            alertDialog.show();
                            break;
                        }
                    }
                    //弹出一个显示用户所点击按钮的toast
                    Toast.makeText(DrawActivity.this, toolName[index],Toast.LENGTH_SHORT).show();
                }
            });
            //将builder添加到boom中
            menuButton.addBuilder(builder);
        }

        //设置Label菜单
        RapidFloatingActionContentLabelList rfaContent = new RapidFloatingActionContentLabelList(this);
        rfaContent.setOnRapidFloatingActionContentLabelListListener(this);
        List<RFACLabelItem> items = new ArrayList<>();
        // Items 0 to 5 are preset colors, and their icon colors are the values copied into the
        // paints. Item 6 opens the border dialog and item 7 the fill dialog.
        items.add(new RFACLabelItem<Integer>()
                .setIconNormalColor(0xffffffff)
                .setIconPressedColor(0xffffffff)
                .setWrapper(0)
                .setResId(R.drawable.transparent)
                .setLabel("白色"));
        items.add(new RFACLabelItem<Integer>()
                .setIconNormalColor(0xff888888)
                .setIconPressedColor(0xff888888)
                .setWrapper(0)
                .setResId(R.drawable.transparent)
                .setLabel("灰色"));
        items.add(new RFACLabelItem<Integer>()
                .setIconNormalColor(0xff000000)
                .setIconPressedColor(0xff000000)
                .setWrapper(0)
                .setResId(R.drawable.transparent)
                .setLabel("黑色"));
        items.add(new RFACLabelItem<Integer>()
                .setIconNormalColor(0xffff0000)
                .setIconPressedColor(0xffff0000)
                .setWrapper(0)
                .setResId(R.drawable.transparent)
                .setLabel("红色"));
        items.add(new RFACLabelItem<Integer>()
                .setIconNormalColor(0xffffff00)
                .setIconPressedColor(0xffffff00)
                .setWrapper(0)
                .setResId(R.drawable.transparent)
                .setLabel("黄色"));
        items.add(new RFACLabelItem<Integer>()
                .setIconNormalColor(0xff00ff00)
                .setIconPressedColor(0xff00ff00)
                .setWrapper(0)
                .setResId(R.drawable.transparent)
                .setLabel("绿色"));
        // The icons of items 6 and 7 take the starting borderColor and fillColor here and are not
        // updated when colors change later.
        items.add(new RFACLabelItem<Integer>()
                .setIconNormalColor(borderColor)
                .setIconPressedColor(borderColor)
                .setWrapper(0)
                .setResId(R.drawable.color_chooser_b)
                .setLabel("笔触颜色"));
        items.add(new RFACLabelItem<Integer>()
                .setIconNormalColor(fillColor)
                .setIconPressedColor(fillColor)
                .setWrapper(0)
                .setResId(R.drawable.color_chooser)
                .setLabel("填充颜色"));

        // The items and icon shadow color are set before the helper below ties this content to the
        // floating button and layout.
        rfaContent.setItems(items).setIconShadowColor(0xff888888);
        //构建RapidFloatingActionButton
        rHep = new RapidFloatingActionHelper(this,rfalLayout,rfaButton,rfaContent).build();

        //绘画图片
        drawImage();

        //显示动画
        mImg.startAnimation(drawAnimation);
        // Both canvas views get the same animation so the preview layer moves with the picture.
        mImgTemp.startAnimation(drawAnimation);
        titleView.startAnimation(topAnimation);
        menuOpenButton.startAnimation(topAnimation);
        aboutButton.startAnimation(topAnimation);
        menuButton.startAnimation(lTAnimation);
        rfaButton.startAnimation(colorAnimation);
        colorBgView.startAnimation(colorAnimation);
        toolLayout.startAnimation(toolAnimation);
    }


    //绘制图片
    @SuppressLint("ClickableViewAccessibility")
    private void  drawImage(){
        //设置图像控件的最大宽高
        mImg.setMaxWidth(width);
        // Caps the views at the canvas size so the bitmaps are shown at their own pixel scale.
        mImg.setMaxHeight(height);
        mImgTemp.setMaxWidth(width);
        mImgTemp.setMaxHeight(height);
        //初始化画布
        //首先初始化画布大小
        mBm = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
        // The preview bitmap matches mBm's size, so preview coordinates and committed coordinates
        // are the same pixels.
        mBmTemp = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
        //接着实例化画笔并设置画笔的颜色、大小和样式等等
        //初始化画笔
        mPt_Fill = new Paint();
        // A stroke width and STROKE style are set first, but the later FILL call wins, so this
        // paint fills shapes and text.
        mPt_Fill.setStrokeWidth(5);
        mPt_Fill.setAntiAlias(true);
        mPt_Fill.setDither(true);
        mPt_Fill.setStyle(Paint.Style.STROKE);
        mPt_Fill.setStrokeJoin(Paint.Join.ROUND);
        mPt_Fill.setStrokeCap(Paint.Cap.ROUND);
        // Only the last setStyle call takes effect on a Paint.
        mPt_Fill.setStyle(Paint.Style.FILL);

        mPt_Border = new Paint();
        // The starting width of 5 is replaced on every press by the active tool's size.
        mPt_Border.setStrokeWidth(5);
        mPt_Border.setAntiAlias(true);
        mPt_Border.setDither(true);
        mPt_Border.setStyle(Paint.Style.STROKE);
        mPt_Border.setStrokeJoin(Paint.Join.ROUND);
        mPt_Border.setStrokeCap(Paint.Cap.ROUND);
        mPt_Border.setStyle(Paint.Style.STROKE);
        //设置画笔的渐变色着色器
        mPt_Fill.setShader(linearGradient2);
        // On this first call both shaders are still null. The touch listener sets them again on
        // each press, so a color chosen later applies from the next stroke on.
        mPt_Border.setShader(linearGradient1);
        //最后实例化画布，将位图“绑定”于画布上
        mCv = new Canvas();
        // Each canvas is bound to its own bitmap; all drawing after this goes through mCv or
        // mCvTemp.
        mCvTemp = new Canvas();
        mCv.setBitmap(mBm);
        mCvTemp.setBitmap(mBmTemp);
        // The draw filter adds anti-aliasing and bitmap filtering to every paint used on the
        // canvas, including the album image drawn in onActivityResult.
        mCv.setDrawFilter(new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        mCvTemp.setDrawFilter(new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        //显示画布
        mImg.setImageBitmap(mBm);
        // Puts both bitmaps on screen so later draws only need setImageBitmap to refresh.
        mImgTemp.setImageBitmap(mBmTemp);
        // The first snapshot is the blank starting state.
        saveHis();
        // A second identical blank snapshot gives the list two entries, so the first undo has a
        // second-to-last entry to restore.
        saveHis();  //保存空白的历史记录，用于初始化历史列表


        // Opening an image goes through the permission check first; the picked image arrives later
        // in onActivityResult.
        openBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This may only request permission and return; onRequestPermissionsResult then
                // opens the picker if access is granted.
                prepareToOpenAlbum();   //从相册打开图片
                //关闭左滑菜单
                mFd.closeMenu();
            }
        });
        // Saves the current mBm as a PNG. isSaved decides whether a file is written at all.
        saveBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once saved, another tap does not write a duplicate file until a new history
                // entry or an undo clears isSaved.
                if(isSaved){
                    // When nothing has changed since the last save, the success message is shown
                    // again without writing a file.
                    Toast.makeText(DrawActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                }else if(!saveImageToGallery(DrawActivity.this,mBm)){  //保存文件到sd卡上
                    Toast.makeText(DrawActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(DrawActivity.this, "图片已保存到Sdcard\\SimplePainter", Toast.LENGTH_SHORT).show();
                    //关闭左滑菜单
                    mFd.closeMenu();
                    isSaved = true;
                }
            }
        });
        // Each touch on the picture is handled in three phases: press sets up the paint for
        // toolNum, move draws a preview or a pen or eraser stroke, and release commits the shape.
        mImg.setOnTouchListener(new View.OnTouchListener() {
            // These belong to the listener and survive between events. Pen and eraser move them
            // forward on every move; shape tools keep the press point as the anchor until release.
            int  startX, startY;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // event.getAction() is compared with plain DOWN, MOVE and UP constants, so only
                // the first pointer's gestures are handled.
                switch (event.getAction()){
                    // The press phase records the anchor point and sets stroke width, dash effect
                    // and xfermode for the active tool.
                    case MotionEvent.ACTION_DOWN:  //按下
                        startX = (int) event.getX();
                        startY = (int) event.getY();
                        //设置画笔的渐变色着色器
                        mPt_Fill.setShader(linearGradient2);
                        // The shaders are set on every press so the most recently confirmed colors
                        // apply to the new stroke.
                        mPt_Border.setShader(linearGradient1);
                        //根据工具不同改变不同的样式
                        switch (toolNum){
                            case 0: //画笔
                                mPt_Border.setStrokeWidth(pen_Size);
                                // SRC overwrites destination pixels with the paint's color,
                                // undoing the CLEAR mode the eraser may have left.
                                mPt_Border.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                                if(isPenSolid){
                                    mPt_Border.setPathEffect(null);
                                }else{
                                    // Dash and gap are each size + size/4 + 5 pixels with integer
                                    // division; for pen_Size 10 that is 10 + 2 + 5 = 17, so
                                    // 17-pixel dashes with 17-pixel gaps.
                                    mPt_Border.setPathEffect(new DashPathEffect(
                                            new float[]{pen_Size+pen_Size/4+5,pen_Size+pen_Size/4+5},0));
                                }
                                // Drawing a point on press leaves a dot on a tap with no movement.
                                mCv.drawPoint(startX,startY,mPt_Border);
                                // The shared path is created on the first stroke and reused
                                // afterwards.
                                if(mPath == null){
                                    mPath = new Path();
                                }
                                mPath.moveTo(startX,startY);
                                break;
                            case 1: //橡皮
                                mPt_Border.setPathEffect(null);
                                mPt_Border.setStrokeWidth(eraser_Size);
                                // CLEAR makes covered pixels fully transparent in mBm; the release
                                // handler sets SRC back.
                                mPt_Border.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                                mCv.drawPoint(startX,startY,mPt_Border);
                                if(mPath == null){
                                    mPath = new Path();
                                }
                                mPath.moveTo(startX,startY);
                                break;
                            // The line tool only configures the paint on press; the press point
                            // stays in startX/startY as one end of the line.
                            case 2: //直线
                                mPt_Border.setStrokeWidth(line_Size);
                                if(isLineSolid){
                                    mPt_Border.setPathEffect(null);
                                }else{
                                    mPt_Border.setPathEffect(new DashPathEffect(
                                            new float[]{line_Size+line_Size/4+5,line_Size+line_Size/4+5},0));
                                }
                                break;
                            // The curve tool. Only the first of its three presses sets the start
                            // point; presses in steps 1 and 2 just begin control-point drags.
                            case 3: //曲线
                                mPt_Border.setStrokeWidth(graph_Size);
                                if(isGraphSolid){
                                    mPt_Border.setPathEffect(null);
                                }else{
                                    mPt_Border.setPathEffect(new DashPathEffect(
                                            new float[]{graph_Size+graph_Size/4+5,graph_Size+graph_Size/4+5},0));
                                }
                                if(mPath == null){
                                    mPath = new Path();
                                }
                                // Steps 1 and 2 skip this, so gSX/gSY stay at the first press
                                // while the later presses choose control points.
                                if(graph_Step==0){
                                    gSX = startX;
                                    gSY = startY;
                                    mPath.moveTo(gSX,gSY);
                                }
                                break;
                            case 4: //矩形
                                mPt_Border.setStrokeWidth(rectangle_BorderWidth);
                                if(isRecSolid){
                                    mPt_Border.setPathEffect(null);
                                }else{
                                    mPt_Border.setPathEffect(new DashPathEffect(
                                            new float[]{rectangle_BorderWidth+rectangle_BorderWidth/4+5,rectangle_BorderWidth+rectangle_BorderWidth/4+5},0));
                                }
                                break;
                            case 5: //圆形
                                mPt_Border.setStrokeWidth(cercle_BorderWidth);
                                if(isCercleSolid){
                                    mPt_Border.setPathEffect(null);
                                }else{
                                    mPt_Border.setPathEffect(new DashPathEffect(
                                            new float[]{cercle_BorderWidth+cercle_BorderWidth/4+5,cercle_BorderWidth+cercle_BorderWidth/4+5},0));
                                }
                                break;
                            // The polygon tool. Every press shows the confirm and cancel buttons
                            // and adds one to the vertex count.
                            case 6: //多边形
                                bTYes.setVisibility(View.VISIBLE);
                                bTNo.setVisibility(View.VISIBLE);
                                mPt_Border.setStrokeWidth(polygon_Size);
                                if(isPolygonSolid){
                                    mPt_Border.setPathEffect(null);
                                }else{
                                    mPt_Border.setPathEffect(new DashPathEffect(
                                            new float[]{polygon_Size+polygon_Size/4+5,polygon_Size+polygon_Size/4+5},0));
                                }
                                if(mPath == null){
                                    mPath = new Path();
                                }
                                // On the first press vertex 0 is the press point. On later presses
                                // polPoint[pointNum] already holds the previous release point, so
                                // the press position itself is not used.
                                if(pointNum==0){
                                    polPoint[pointNum] = new Point(startX,startY);
                                }
                                mPath.moveTo(polPoint[pointNum].x,polPoint[pointNum].y);
                                //顶点序号自增
                                pointNum++;
                                // The press point becomes vertex 0 only on the first press; after
                                // that each vertex comes from the release of its gesture.
                                break;
                            // The text tool sets only the outline width here; its size is chosen
                            // by the drag.
                            case 7: //文字
                                mPt_Border.setStrokeWidth(f_B_Size);
                                if(isTextSolid){
                                    mPt_Border.setPathEffect(null);
                                }else{
                                    mPt_Border.setPathEffect(new DashPathEffect(
                                            new float[]{f_B_Size+f_B_Size/4+5,f_B_Size+f_B_Size/4+5},0));
                                }
                                break;
                            // The sector tool sets its stroke on every press, for each of its
                            // three steps.
                            case 8: //扇形
                                mPt_Border.setStrokeWidth(sector_BorderWidth);
                                if(isSectorSolid){
                                    mPt_Border.setPathEffect(null);
                                }else{
                                    mPt_Border.setPathEffect(new DashPathEffect(
                                            new float[]{sector_BorderWidth+sector_BorderWidth/4+5,sector_BorderWidth+sector_BorderWidth/4+5},0));
                                }
                                break;
                        }
                        break;
                    // The move phase. Pen and eraser draw straight onto mBm; the other tools clear
                    // mBmTemp and redraw their preview from scratch.
                    case MotionEvent.ACTION_MOVE:  //移动
                        int moveX = (int) event.getX();
                        int moveY = (int) event.getY();
                        switch (toolNum){
                            case 0: //画笔
                                //连接两个点的控制点为当前两个点坐标的中点
                                int cX = (startX + moveX) / 2;
                                // The midpoint of the previous point and the finger becomes the
                                // segment's end, while the previous point is its control; for a
                                // previous point (0,0) and a finger at (10,20) the segment curves
                                // toward (0,0) and ends at (5,10), which smooths the joints.
                                int cY = (startY + moveY) / 2;
                                //贝塞尔曲线都用二次曲线
                                mPath.quadTo(startX,startY,cX, cY);
                                // The whole accumulated path is drawn onto mBm on each move, not
                                // just the new segment.
                                mCv.drawPath(mPath,mPt_Border);
                                //更新开始坐标为结束坐标
                                startX = (int) event.getX();
                                // The current finger position becomes the control point of the
                                // next segment.
                                startY = (int) event.getY();
                                // Setting the bitmap again refreshes the view after drawing into
                                // it.
                                mImg.setImageBitmap(mBm);
                                break;
                            // The eraser reuses the pen's midpoint smoothing, but with CLEAR mode
                            // it removes pixels instead of adding them.
                            case 1: //橡皮
                                //连接两个点的控制点为当前两个点坐标的中点
                                int cXX = (startX + moveX) / 2;
                                int cYY = (startY + moveY) / 2;
                                //贝塞尔曲线都用二次曲线
                                mPath.quadTo(startX,startY,cXX, cYY);
                                mCv.drawPath(mPath,mPt_Border);
                                //更新开始坐标为结束坐标
                                startX = (int) event.getX();
                                startY = (int) event.getY();
                                mImg.setImageBitmap(mBm);
                                break;
                            case 2: //直线
                                // Only the latest line from the press point to the finger remains
                                // in the preview.
                                mBmTemp.eraseColor(Color.TRANSPARENT);
                                mImgTemp.setImageBitmap(mBmTemp);
                                mCvTemp.drawLine(startX,startY,moveX,moveY,mPt_Border);
                                mImgTemp.setImageBitmap(mBmTemp);
                                break;
                            case 3: //曲线
                                mBmTemp.eraseColor(Color.TRANSPARENT);
                                mImgTemp.setImageBitmap(mBmTemp);
                                // The curve path is rebuilt from the fixed start on every move, so
                                // earlier previews do not pile up.
                                mPath.reset();  //重置路径
                                mPath.moveTo(gSX,gSY);
                                // Step 0 previews a straight line and records its end as gEX/gEY.
                                // Step 1 puts both control points at the finger. Step 2 moves only
                                // the second control point, and the first stays where step 1's
                                // last move left it.
                                switch (graph_Step){
                                    case 0:
                                        mPath.lineTo(moveX,moveY);
                                        mCvTemp.drawPath(mPath,mPt_Border);
                                        gEX = moveX;
                                        gEY = moveY;
                                        break;
                                    // Both control points follow the finger here, giving a
                                    // one-bend curve toward it.
                                    case 1:
                                        cDX1 = (int) event.getX();
                                        cDY1 = (int) event.getY();
                                        cDX2 = (int) event.getX();
                                        cDY2 = (int) event.getY();
                                        mPath.cubicTo(cDX1,cDY1,cDX2,cDY2,gEX,gEY);
                                        mCvTemp.drawPath(mPath,mPt_Border);
                                        break;
                                    // With the first control point fixed, moving the second one
                                    // shapes the curve's far half.
                                    case 2:
                                        cDX2 = (int) event.getX();
                                        cDY2 = (int) event.getY();
                                        mPath.cubicTo(cDX1,cDY1,cDX2,cDY2,gEX,gEY);
                                        mCvTemp.drawPath(mPath,mPt_Border);
                                        break;
                                }
                                break;
                            // The rectangle spans from the press corner to the finger; corner
                            // radii are rectangle_Radius * 5 on both axes.
                            case 4: //矩形
                                mBmTemp.eraseColor(Color.TRANSPARENT);
                                mImgTemp.setImageBitmap(mBmTemp);
                                // The fill is drawn first so the border stays visible on top.
                                if(isRecFilled){
                                    mCvTemp.drawRoundRect(new RectF(startX,startY,moveX,moveY),
                                            rectangle_Radius*5,rectangle_Radius*5,mPt_Fill);
                                }
                                mCvTemp.drawRoundRect(new RectF(startX,startY,moveX,moveY),
                                        rectangle_Radius*5,rectangle_Radius*5,mPt_Border);
                                mImgTemp.setImageBitmap(mBmTemp);
                                break;
                            case 5: //圆形
                                mBmTemp.eraseColor(Color.TRANSPARENT);
                                mImgTemp.setImageBitmap(mBmTemp);
                                //计算出终点和圆心间的距离
                                int distance = (int) Math.sqrt(Math.pow((startX - moveX),2) + Math.pow((startY - moveY),2));
                                // The radius is the straight-line distance from the press point to
                                // the finger. A press at (100,100) and a finger at (130,140) give
                                // sqrt(900 + 1600) = 50.
                                if(c_Or_e){ //正圆
                                    if(isCercleFilled){
                                        mCvTemp.drawCircle(startX,startY,distance,mPt_Fill);
                                    }
                                    mCvTemp.drawCircle(startX,startY,distance,mPt_Border);
                                }else {   //椭圆形
                                    if(isCercleFilled){
                                        mCvTemp.drawOval(new RectF(startX, startY, moveX, moveY), mPt_Fill);
                                    }
                                    mCvTemp.drawOval(new RectF(startX, startY, moveX, moveY), mPt_Border);
                                }
                                mImgTemp.setImageBitmap(mBmTemp);
                                break;
                            // The polygon preview is rebuilt on every move from the stored
                            // vertices plus the finger's position.
                            case 6: //多边形
                                mPath.reset();
                                mBmTemp.eraseColor(Color.TRANSPARENT);
                                mImgTemp.setImageBitmap(mBmTemp);
                                // The path starts at vertex 0, runs through vertices 0 to
                                // pointNum-1, goes to the finger, and comes back to vertex 0. With
                                // vertices (0,0) and (100,0) and the finger at (100,100), that
                                // previews a triangle.
                                mPath.moveTo(polPoint[0].x,polPoint[0].y);
                                for(int i=0;i<pointNum;i++){
                                    mPath.lineTo(polPoint[i].x,polPoint[i].y);

                                }
                                mPath.lineTo(moveX,moveY);
                                // Returning to vertex 0 and closing makes the preview a closed
                                // shape that the fill paint can fill.
                                mPath.lineTo(polPoint[0].x,polPoint[0].y);
                                mPath.close(); //使这些点构成封闭的图形
                                if(isPolygonFilled){
                                    mCvTemp.drawPath(mPath,mPt_Fill);
                                }
                                mCvTemp.drawPath(mPath,mPt_Border);
                                mImgTemp.setImageBitmap(mBmTemp);
                                break;
                            case 7: //文字
                                mBmTemp.eraseColor(Color.TRANSPARENT);
                                mImgTemp.setImageBitmap(mBmTemp);
                                //根据滑动长度改变文字的大小，但是不能大于text_Size
                                if(((moveX-startX)/text_Content.length())<text_Size){
                                    // Size is the horizontal drag divided by the character count,
                                    // using integer division. With the default four-character
                                    // text, a 200-pixel drag gives size 50, and a 600-pixel drag
                                    // gives 150, which is over the default cap of 100, so the cap
                                    // is used.
                                    mPt_Border.setTextSize((moveX-startX)/text_Content.length());
                                    mPt_Fill.setTextSize((moveX-startX)/text_Content.length());
                                }else {
                                    // Long drags are clamped to the size set in the text dialog.
                                    mPt_Border.setTextSize(text_Size);
                                    mPt_Fill.setTextSize(text_Size);
                                }
                                // The text's baseline starts at the press point; the fill goes
                                // first and the outline over it.
                                if(isTextFilled){
                                    mCvTemp.drawText(text_Content,startX,startY,mPt_Fill);
                                }
                                mCvTemp.drawText(text_Content,startX,startY,mPt_Border);
                                mImgTemp.setImageBitmap(mBmTemp);
                                break;
                            case 8: //扇形
                                mBmTemp.eraseColor(Color.TRANSPARENT);
                                mImgTemp.setImageBitmap(mBmTemp);
                                // Each sector step keeps its own preview on the freshly cleared
                                // layer.
                                switch (sector_Step){
                                    case 0:
                                        // Step 0 previews the full oval. The four branches order
                                        // the corners so left is less than right and top less than
                                        // bottom; a press at (200,200) with the finger at
                                        // (100,300) takes the third branch,
                                        // RectF(100,200,200,300).
                                        if(isSectorFilled){
                                            if(moveX>startX &&moveY>startY){
                                                mCvTemp.drawArc(new RectF(startX,startY,moveX,moveY),0,360,isSectorClose, mPt_Fill);
                                            }else if(moveX<startX&&moveY<startY){
                                                mCvTemp.drawArc(new RectF(moveX,moveY,startX,startY),0,360,isSectorClose, mPt_Fill);
                                            }else if(moveX<startX&&moveY>startY){
                                                mCvTemp.drawArc(new RectF(moveX,startY,startX,moveY),0,360,isSectorClose, mPt_Fill);
                                            }else {
                                                mCvTemp.drawArc(new RectF(startX,moveY,moveX,startY),0,360,isSectorClose, mPt_Fill);
                                            }
                                        }
                                        // The border uses the same corner ordering as the fill
                                        // above, so the outline and the fill cover the same oval.
                                        if(moveX>startX &&moveY>startY){
                                            mCvTemp.drawArc(new RectF(startX,startY,moveX,moveY),0,360,isSectorClose, mPt_Border);
                                        }else if(moveX<startX&&moveY<startY){
                                            mCvTemp.drawArc(new RectF(moveX,moveY,startX,startY),0,360,isSectorClose, mPt_Border);
                                        }else if(moveX<startX&&moveY>startY){
                                            mCvTemp.drawArc(new RectF(moveX,startY,startX,moveY),0,360,isSectorClose, mPt_Border);
                                        }else {
                                            mCvTemp.drawArc(new RectF(startX,moveY,moveX,startY),0,360,isSectorClose, mPt_Border);
                                        }
                                        break;
                                    case 1:
                                        // The start angle is the direction from the centre to the
                                        // finger. With the centre at (150,250), a finger at
                                        // (250,250) gives 0 and a finger at (150,350) gives 90. A
                                        // full 360-degree sweep from it still shows the whole
                                        // oval.
                                        sAngle = Math.atan2(moveY - centerY, moveX - centerX) * (180 / Math.PI);
                                        // The box now comes from sX..eY saved when step 0 was
                                        // released, not from the current finger.
                                        if(isSectorFilled){
                                            if(eX>sX &&eY>sY){
                                                mCvTemp.drawArc(new RectF(sX,sY,eX,eY),(float)sAngle,360,isSectorClose, mPt_Fill);
                                            }else if(eX<sX&&eY<sY){
                                                mCvTemp.drawArc(new RectF(eX,eY,sX,sY),(float)sAngle,360,isSectorClose, mPt_Fill);
                                            }else if(eX<sX&&eY>sY){
                                                mCvTemp.drawArc(new RectF(eX,sY,sX,eY),(float)sAngle,360,isSectorClose, mPt_Fill);
                                            }else {
                                                mCvTemp.drawArc(new RectF(sX,eY,eX,sY),(float)sAngle,360,isSectorClose, mPt_Fill);
                                            }
                                        }
                                        if(eX>sX &&eY>sY){
                                            mCvTemp.drawArc(new RectF(sX,sY,eX,eY),(float)sAngle,360,isSectorClose, mPt_Border);
                                        }else if(eX<sX&&eY<sY){
                                            mCvTemp.drawArc(new RectF(eX,eY,sX,sY),(float)sAngle,360,isSectorClose, mPt_Border);
                                        }else if(eX<sX&&eY>sY){
                                            mCvTemp.drawArc(new RectF(eX,sY,sX,eY),(float)sAngle,360,isSectorClose, mPt_Border);
                                        }else {
                                            mCvTemp.drawArc(new RectF(sX,eY,eX,sY),(float)sAngle,360,isSectorClose, mPt_Border);
                                        }
                                        break;
                                    case 2:
                                        // The end angle is measured the same way. The sweep is
                                        // eAngle - sAngle when that is not negative; otherwise it
                                        // goes around, 360 - sAngle + eAngle. Start -90 and end 0
                                        // give 90; start 90 and end -90 give 180.
                                        eAngle = Math.atan2(moveY - centerY, moveX - centerX) * (180 / Math.PI);
                                        // The fill version computes the same sweep as the border
                                        // version below, so both cover the same wedge.
                                        if(isSectorFilled){
                                            if(sAngle<=eAngle&&eAngle<=180){
                                                dAngel = eAngle-sAngle;
                                                if(eX>sX &&eY>sY){
                                                    mCvTemp.drawArc(new RectF(sX,sY,eX,eY),(float)sAngle,(float)dAngel,isSectorClose, mPt_Fill);
                                                }else if(eX<sX&&eY<sY){
                                                    mCvTemp.drawArc(new RectF(eX,eY,sX,sY),(float)sAngle,(float)dAngel,isSectorClose, mPt_Fill);
                                                }else if(eX<sX&&eY>sY){
                                                    mCvTemp.drawArc(new RectF(eX,sY,sX,eY),(float)sAngle,(float)dAngel,isSectorClose, mPt_Fill);
                                                }else {
                                                    mCvTemp.drawArc(new RectF(sX,eY,eX,sY),(float)sAngle,(float)dAngel,isSectorClose, mPt_Fill);
                                                }
                                            }else {
                                                dAngel = 360-sAngle+eAngle;
                                                if(eX>sX &&eY>sY){
                                                    mCvTemp.drawArc(new RectF(sX,sY,eX,eY),(float)sAngle,(float)dAngel,isSectorClose, mPt_Fill);
                                                }else if(eX<sX&&eY<sY){
                                                    mCvTemp.drawArc(new RectF(eX,eY,sX,sY),(float)sAngle,(float)dAngel,isSectorClose, mPt_Fill);
                                                }else if(eX<sX&&eY>sY){
                                                    mCvTemp.drawArc(new RectF(eX,sY,sX,eY),(float)sAngle,(float)dAngel,isSectorClose, mPt_Fill);
                                                }else {
                                                    mCvTemp.drawArc(new RectF(sX,eY,eX,sY),(float)sAngle,(float)dAngel,isSectorClose, mPt_Fill);
                                                }
                                            }
                                        }
                                        // Since atan2 never exceeds 180, this test reduces to
                                        // whether the end angle is at or past the start.
                                        if(sAngle<=eAngle&&eAngle<=180){
                                            //结束角度不小于起始角度时，直接相减得到扫过的角度
                                            dAngel = eAngle-sAngle;
                                            if(eX>sX &&eY>sY){
                                                mCvTemp.drawArc(new RectF(sX,sY,eX,eY),(float)sAngle,(float)dAngel,isSectorClose, mPt_Border);
                                            }else if(eX<sX&&eY<sY){
                                                mCvTemp.drawArc(new RectF(eX,eY,sX,sY),(float)sAngle,(float)dAngel,isSectorClose, mPt_Border);
                                            }else if(eX<sX&&eY>sY){
                                                mCvTemp.drawArc(new RectF(eX,sY,sX,eY),(float)sAngle,(float)dAngel,isSectorClose, mPt_Border);
                                            }else {
                                                mCvTemp.drawArc(new RectF(sX,eY,eX,sY),(float)sAngle,(float)dAngel,isSectorClose, mPt_Border);
                                            }
                                        }else {
                                            //否则绕过一整圈计算扫过的角度
                                            dAngel = 360-sAngle+eAngle;
                                            // The wrap-around case covers an end angle that is
                                            // counter-clockwise of the start, so the sweep still
                                            // runs clockwise.
                                            if(eX>sX &&eY>sY){
                                                mCvTemp.drawArc(new RectF(sX,sY,eX,eY),(float)sAngle,(float)dAngel,isSectorClose, mPt_Border);
                                            }else if(eX<sX&&eY<sY){
                                                mCvTemp.drawArc(new RectF(eX,eY,sX,sY),(float)sAngle,(float)dAngel,isSectorClose, mPt_Border);
                                            }else if(eX<sX&&eY>sY){
                                                mCvTemp.drawArc(new RectF(eX,sY,sX,eY),(float)sAngle,(float)dAngel,isSectorClose, mPt_Border);
                                            }else {
                                                mCvTemp.drawArc(new RectF(sX,eY,eX,sY),(float)sAngle,(float)dAngel,isSectorClose, mPt_Border);
                                            }
                                        }
                                        break;
                                }
                                // One refresh after any step's preview is drawn.
                                mImgTemp.setImageBitmap(mBmTemp);
                                break;
                        }
                        break;
                    // The release phase commits finished shapes to mBm and records history, or
                    // advances a multi-step tool.
                    case MotionEvent.ACTION_UP:  //抬起
                        int endX = (int) event.getX();
                        int endY = (int) event.getY();
                        switch (toolNum){
                            // The pen stroke is already on mBm, so release only resets the path
                            // and snapshots.
                            case 0: //画笔
                                mPath.reset();
                                saveHis();
                                break;
                            case 1: //橡皮
                                // Sets SRC back so later tools that do not set an xfermode draw
                                // normally again.
                                mPt_Border.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                                mPath.reset();
                                saveHis();
                                break;
                            case 2: //直线
                                // The committed line runs to the release point, which may differ
                                // slightly from the last previewed move.
                                mCv.drawLine(startX,startY,endX,endY,mPt_Border);
                                mImg.setImageBitmap(mBm);
                                mBmTemp.eraseColor(Color.TRANSPARENT);
                                mImgTemp.setImageBitmap(mBmTemp);
                                saveHis();
                                break;
                            case 3: //曲线
                                // Three gestures make one curve. The first release fixes the end
                                // point, the second fixes the first control point, and the third
                                // draws the last previewed path on mBm.
                                switch (graph_Step){
                                    case 0:
                                        graph_Step++;
                                        break;
                                    case 1:
                                        graph_Step++;
                                        break;
                                    case 2:
                                        // Draws the path exactly as the last step-2 move built it.
                                        mCv.drawPath(mPath,mPt_Border);
                                        graph_Step = 0;
                                        mBmTemp.eraseColor(Color.TRANSPARENT);
                                        mImgTemp.setImageBitmap(mBmTemp);
                                        mPath.reset();  //重置路径
                                        saveHis();
                                        break;
                                }
                                break;
                            // The rectangle is committed from the press corner to the release
                            // point, fill first.
                            case 4: //矩形
                                if(isRecFilled){
                                    mCv.drawRoundRect(new RectF(startX,startY,endX,endY),
                                            rectangle_Radius*5,rectangle_Radius*5,mPt_Fill);
                                }
                                mCv.drawRoundRect(new RectF(startX,startY,endX,endY),
                                        rectangle_Radius*5,rectangle_Radius*5,mPt_Border);
                                mImg.setImageBitmap(mBm);
                                mBmTemp.eraseColor(Color.TRANSPARENT);
                                mImgTemp.setImageBitmap(mBmTemp);
                                saveHis();
                                break;
                            case 5: //圆形
                                //计算出终点和圆心间的距离
                                int distance = (int) Math.sqrt(Math.pow((startX - endX),2) + Math.pow((startY - endY),2));
                                // The committed circle uses the release point for its radius, as
                                // the preview did for the finger.
                                if(c_Or_e){ //正圆
                                    if(isCercleFilled){
                                        mCv.drawCircle(startX,startY,distance,mPt_Fill);
                                    }
                                    mCv.drawCircle(startX,startY,distance,mPt_Border);
                                }else {   //椭圆形
                                    if(isCercleFilled){
                                        mCv.drawOval(new RectF(startX, startY, endX, endY), mPt_Fill);
                                    }
                                    mCv.drawOval(new RectF(startX, startY, endX, endY), mPt_Border);
                                }
                                mImg.setImageBitmap(mBm);
                                mBmTemp.eraseColor(Color.TRANSPARENT);
                                mImgTemp.setImageBitmap(mBmTemp);
                                saveHis();
                                break;
                            case 6: //多边形
                                // The release point becomes vertex pointNum, which the press
                                // already incremented. The polygon is not committed or saved to
                                // history until the confirm button is pressed.
                                polPoint[pointNum] = new Point();
                                polPoint[pointNum].x = endX;
                                polPoint[pointNum].y = endY;
                                break;
                            case 7: //文字
                                // The committed text uses the size the last move set on both
                                // paints.
                                if(isTextFilled){
                                    mCv.drawText(text_Content,startX,startY,mPt_Fill);
                                }
                                mCv.drawText(text_Content,startX,startY,mPt_Border);
                                mImg.setImageBitmap(mBm);
                                mBmTemp.eraseColor(Color.TRANSPARENT);
                                mImgTemp.setImageBitmap(mBmTemp);
                                saveHis();
                                break;
                            case 8: //扇形
                                // Step 0's release stores the box and its midpoint. A press at
                                // (100,200) released at (300,400) gives the centre (200,300).
                                if(sector_Step==0){
                                    sX = startX;
                                    sY = startY;
                                    eX = endX;
                                    eY = endY;
                                    //计算中点坐标
                                    centerX = (endX - startX) / 2 + sX;
                                    // Half the signed extent added to the start gives the midpoint
                                    // whichever way the drag went.
                                    centerY = (endY - startY) / 2 + sY;
                                    // The next gesture picks the start angle.
                                    sector_Step++;
                                }else if(sector_Step==1){
                                    // Step 1's release only advances; sAngle keeps the value from
                                    // its last move.
                                    sector_Step++;
                                }else if(sector_Step==2){
                                    // Step 2 commits with the sAngle and dAngel that the last
                                    // moves computed.
                                    if(isSectorFilled){
                                        if(eX>sX &&eY>sY){
                                            mCv.drawArc(new RectF(sX,sY,eX,eY),(float)sAngle,(float)dAngel,isSectorClose, mPt_Fill);
                                        }else if(eX<sX&&eY<sY){
                                            mCv.drawArc(new RectF(eX,eY,sX,sY),(float)sAngle,(float)dAngel,isSectorClose, mPt_Fill);
                                        }else if(eX<sX&&eY>sY){
                                            mCv.drawArc(new RectF(eX,sY,sX,eY),(float)sAngle,(float)dAngel,isSectorClose, mPt_Fill);
                                        }else {
                                            mCv.drawArc(new RectF(sX,eY,eX,sY),(float)sAngle,(float)dAngel,isSectorClose, mPt_Fill);
                                        }
                                    }
                                    if(eX>sX &&eY>sY){
                                        mCv.drawArc(new RectF(sX,sY,eX,eY),(float)sAngle,(float)dAngel,isSectorClose, mPt_Border);
                                    }else if(eX<sX&&eY<sY){
                                        mCv.drawArc(new RectF(eX,eY,sX,sY),(float)sAngle,(float)dAngel,isSectorClose, mPt_Border);
                                    }else if(eX<sX&&eY>sY){
                                        mCv.drawArc(new RectF(eX,sY,sX,eY),(float)sAngle,(float)dAngel,isSectorClose, mPt_Border);
                                    }else {
                                        mCv.drawArc(new RectF(sX,eY,eX,sY),(float)sAngle,(float)dAngel,isSectorClose, mPt_Border);
                                    }
                                    //绘制完毕后将步骤计数清零
                                    sector_Step = 0;
                                    // The preview is cleared and history saved only when the
                                    // sector is finished.
                                    mBmTemp.eraseColor(Color.TRANSPARENT);
                                    mImgTemp.setImageBitmap(mBmTemp);
                                    saveHis();
                                }
                                break;
                        }
                        break;
                }
                //必须返回true
                return true;
            }
        });
        // The pen icon switches tools on finger release and consumes the whole touch.
        pen.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_UP){
                    toolNum = 0;
                    pen.setBackgroundColor(ContextCompat.getColor(DrawActivity.this, R.color.toolSelected));
                    eraser.setBackgroundColor(ContextCompat.getColor(DrawActivity.this, R.color.toolBar));
                }
                // Returning true on the press is what lets this listener receive the release.
                return true;
            }
        });
        eraser.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_UP){
                    toolNum = 1;
                    eraser.setBackgroundColor(ContextCompat.getColor(DrawActivity.this, R.color.toolSelected));
                    pen.setBackgroundColor(ContextCompat.getColor(DrawActivity.this, R.color.toolBar));
                }
                return true;
            }
        });
        // Undo runs on press, so holding the icon does not repeat it; the release only restores
        // the icon color.
        revoke.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        revoke.setBackgroundColor(ContextCompat.getColor(DrawActivity.this, R.color.toolSelected));
                        // revokeHis reads the second-to-last entry, so undo runs only when there
                        // are at least two.
                        if(hisList.size()>1){
                            revokeHis();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        revoke.setBackgroundColor(ContextCompat.getColor(DrawActivity.this, R.color.toolBar));
                        break;
                }
                return true;
            }
        });
        clean.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        clean.setBackgroundColor(ContextCompat.getColor(DrawActivity.this, R.color.toolSelected));
                        // Clearing fills white and records a history entry, so it can be undone.
                        cleanDraw();
                        break;
                    case MotionEvent.ACTION_UP:
                        clean.setBackgroundColor(ContextCompat.getColor(DrawActivity.this, R.color.toolBar));
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Appends a copy of mBm to the history and marks the picture as unsaved.
     */
    public void saveHis() {
        //复制一份画布的内容存入历史记录
        // A copy is stored, so later strokes on mBm do not change this snapshot.
        Bitmap snapshot = mBm.copy(Bitmap.Config.ARGB_8888, true);
        // At 20 entries the oldest is dropped before the add, so the list stays at 20 and undo can
        // go back at most 19 steps.
        if (hisList.size() >= 20) {
            //历史记录为20步
            hisList.remove(0);
        }
        // The newest snapshot goes last, where revokeHis expects the current picture to be.
        hisList.add(snapshot);
        // Any recorded change means the file on disk is out of date, so the next save writes
        // again.
        isSaved = false;
    }

    /**
     * Requires at least two entries, because it reads the second-to-last one. The touch handler
     * checks size>1 before calling. mBm becomes a copy of that entry, so later strokes leave the
     * history as it was.
     */
    public void revokeHis(){
        // 获取上一次画图步骤的画布内容
        mBm =  ((Bitmap) hisList.get(hisList.size()-2)).copy(Bitmap.Config.ARGB_8888, true);
        //将画布绑定到该内容
        mCv.setBitmap(mBm);
        //将内容显示出来
        mImg.setImageBitmap(mBm);
        //移除最后一个列表对象（当前内容）
        hisList.remove(hisList.size() - 1);
        // The picture has changed, so the next save writes it again.
        isSaved = false;
        //被撤回到空白立即改变颜色
        if(hisList.size()==1){
            // Once undo is back to the last remaining entry, the picture is filled white and
            // snapshotted, which restores the two entries the next undo needs.
            mBm.eraseColor(Color.WHITE);
            //初始的列表内容被删除 将该内容记入历史记录
            saveHis();
        }
    }

    /**
     * Fills the whole picture with opaque white rather than clearing it to transparent.
     */
    public void cleanDraw(){
        mBm.eraseColor(Color.WHITE);
        //将内容显示出来
        mImg.setImageBitmap(mBm);
        //保存历史
        saveHis();
    }

    //上一次按返回键的系统时间
    long startTime = 0;

    /**
     * 从相册选择图片
     */
    private void prepareToOpenAlbum() {
        // Opens the picker at once if storage permission is held; otherwise requests it, and
        // onRequestPermissionsResult continues.
        if(ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(DrawActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_WRITE_EXTERNAL_PERMISSION_GRANT);
        } else {
            //如果已经得到了权限，直接进入
            openAlbum();
        }
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        // Asks the system for any image; the result comes back to onActivityResult under
        // REQUEST_CHOOSE_IMAGE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CHOOSE_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
        // Only this activity's storage request is handled here; other request codes pass straight
        // to super.
        if(requestCode == REQUEST_WRITE_EXTERNAL_PERMISSION_GRANT) {
            // An empty result array counts as a denial along with an explicit refusal.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openAlbum();
            } else {
                Toast.makeText(this, "请授予文件访问权限", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled picks fall through to super without touching the
        // canvas.
        if(requestCode == REQUEST_CHOOSE_IMAGE && resultCode == RESULT_OK) {
            Bitmap photoAlbum;
            // Scale factors start at 1, so an image that fits the canvas is drawn at its own size.
            double scaleWidth = 1.0;
            double scaleHeight = 1.0;

            // The content URI is turned into a file path and decoded with the canvas size as the
            // target.
            Uri uri = data.getData();
            Log.d("PainterLog", "Uri = " + uri);
            String realPath = ImageUtils.getRealPathFromUri(this, uri);
            Log.d("PainterLog", "realPath = " + realPath);
            //按照画布的大小来处理图片
            photoAlbum = ImageUtils.decodeSampledBitmapFromDisk(realPath, width, height);

            // Only images larger than the canvas are scaled down. The axis that overflows by the
            // larger ratio sets a single ratio for both axes, which keeps the aspect ratio. For
            // example, a 2160x2400 image on a 1080x1920 canvas overflows by 2 and 1.25 times, so
            // the ratio is 0.5 and the result is 1080x1200.
            if (photoAlbum.getWidth() > width || photoAlbum.getHeight() > height) {
                // The axis that overflows by the larger ratio sets the single scale factor for
                // both axes.
                if (1.0 * photoAlbum.getWidth() / width > 1.0 * photoAlbum.getHeight() / height){
                    //以宽度计算缩放比例
                    scaleWidth = scaleHeight = (1.0*width)/photoAlbum.getWidth();
                }
                else {
                    //以高度计算缩放比例
                    scaleHeight = scaleWidth =1.0* height / photoAlbum.getHeight();
                }
            }

            //计算图片在画布中居中放置时左上角的坐标点
            double x,y;
            // Centres the scaled image. A 1080x1200 result on a 1080x1920 canvas gives x = 0 and y
            // = 360; an unscaled 500x400 image gives x = 290 and y = 760.
            x = (width-photoAlbum.getWidth()*scaleWidth)/2;
            // The image is then drawn into this rectangle on mCv with mPt_Fill, covering what was
            // there, and a history entry is saved.
            y = (height - photoAlbum.getHeight()*scaleHeight)/2;

            //将图片绘制到画布上
            mCv.drawBitmap(photoAlbum, null,
                    new Rect((int) x, (int) y,
                            (int) (x + photoAlbum.getWidth() * scaleWidth),
                            (int) (y + photoAlbum.getHeight() * scaleHeight)),
                    mPt_Fill);
            //最后保存历史
            saveHis();
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 保存文件到sd卡
     * Returns false when the file cannot be written; the gallery is then not told of it.
     */
    public static boolean saveImageToGallery(
            Context context, Bitmap bmp) {
        // Writes into a SimplePainter folder in external storage, creating it if missing, then
        // registers the file with the media store.
        File appDir = new File(Environment.getExternalStorageDirectory(),
                "SimplePainter");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The millisecond timestamp gives each save its own file name.
        String fileName = "sp-" + System.currentTimeMillis() + ".png";
        File file = new File(appDir, fileName);
        try {
            // Creating the stream throws FileNotFoundException, a subclass of IOException, when
            // the file cannot be opened, which lands in the catch below.
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write returns before the media store or scanner is told about the file.
            return false;
        }

        // 通知图库更新
        try {
            // A failure to register the image is only logged; the method still reports success
            // because the file was written.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(),fileName,null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The scanner broadcast asks the system to index the new file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(file)));
        return true;
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Back finishes only when the previous press was under 2000 ms ago; presses at 5000 ms and
        // 6500 ms differ by 1500, so the second one exits.
        if((currentTime-startTime) >= 2000){
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            //更新startTime
            startTime = currentTime;
        }else{
            finish();
        }
    }

    /**
     * Label taps do nothing; only icon taps change colors.
     */
    @Override
    public void onRFACItemLabelClick(int position, RFACLabelItem item) {

    }

    /**
     * 颜色菜单项点击
     */
    @Override
    public void onRFACItemIconClick(int position, RFACLabelItem item) {
        //前六个颜色都不用询问 可以直接设置颜色
        if(position<6){
            // Positions 0 to 5 are presets. The item's icon color becomes a two-stop gradient of
            // one color, which paints as a solid color, for the fill or the border depending on
            // f_Or_B.
            if(f_Or_B){
                fillColor = item.getIconNormalColor();
                // The gradient runs from the canvas's top-left corner to its bottom-right corner
                // and clamps beyond them.
                linearGradient2 = new LinearGradient(0.0f, 0.0f, width, height, fillColor, fillColor, Shader.TileMode.CLAMP);
                Toast.makeText(this, "填充色加载中……", Toast.LENGTH_SHORT).show();
            }else{
                borderColor = item.getIconNormalColor();
                linearGradient1 = new LinearGradient(0.0f, 0.0f, width, height, borderColor, borderColor, Shader.TileMode.CLAMP);
                Toast.makeText(this, "边框色加载中……", Toast.LENGTH_SHORT).show();
            }
        }
        // Only positions 6 and 7 open a dialog; the presets were handled above.
        switch (position) {
            //笔触颜色
            case 6 :
                // Opening the border dialog redirects later preset taps to the border, even if
                // this dialog is cancelled.
                f_Or_B = false;
                LayoutInflater layoutInflater1 = getLayoutInflater();
                View view2 = layoutInflater1.inflate(R.layout.color_settings,null);
                final ColorPicker borderColorPicker = view2.findViewById(R.id.s_pick_color);
                final ColorPicker borderColorPicker2 = view2.findViewById(R.id.g_pick_color);
                OpacityBar opacityBar = view2.findViewById(R.id.fill_alpha);
                OpacityBar opacityBar2 = view2.findViewById(R.id.border_alpha);
                SVBar svBar = view2.findViewById(R.id.fill_sv);
                SVBar svBar2 = view2.findViewById(R.id.border_sv);
                RadioGroup radioGroup = view2.findViewById(R.id.color_group);
                RadioButton sRb = view2.findViewById(R.id.simple_color);
                RadioButton gRb = view2.findViewById(R.id.gradients_color);
                final LinearLayout linearLayout2 = view2.findViewById(R.id.right_c);

                // Each picker gets its own opacity and saturation/value bars; the second picker is
                // for the gradient's end color.
                borderColorPicker.addOpacityBar(opacityBar);
                borderColorPicker.addSVBar(svBar);
                borderColorPicker2.addOpacityBar(opacityBar2);
                borderColorPicker2.addSVBar(svBar2);
                // The pickers open on the current colors, so confirming without changes rebuilds
                // the same gradient.
                borderColorPicker.setColor(borderColor);
                borderColorPicker.setNewCenterColor(borderColor);
                borderColorPicker.setOldCenterColor(borderColor);
                borderColorPicker2.setColor(borderColor2);
                borderColorPicker2.setNewCenterColor(borderColor2);
                borderColorPicker2.setOldCenterColor(borderColor2);

                // The second picker's panel shows only in gradient mode, and the radio buttons
                // follow the remembered mode.
                if(!borderGOrS){
                    linearLayout2.setVisibility(View.GONE);
                    sRb.setChecked(true);
                }else{
                    gRb.setChecked(true);
                }

                // Switching the radio changes borderGOrS immediately, so the mode persists even if
                // the dialog is cancelled.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId){
                            case R.id.gradients_color:
                                linearLayout2.setVisibility(View.VISIBLE);
                                borderGOrS = true;
                                break;
                            case R.id.simple_color:
                                borderGOrS = false;
                                linearLayout2.setVisibility(View.GONE);
                                break;
                        }
                    }
                });

                AlertDialog alertDialog1 = new AlertDialog.Builder(this)
                        .setTitle("笔触颜色")//标题
                        .setView(view2)//设置视图
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //点击"取消"，我们什么也不做，让对话框自动结束即可
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Gradient mode stores both picker colors and runs from
                                // borderColor at the top-left to borderColor2 at the bottom-right.
                                // Otherwise one color fills both stops.
                                if(borderGOrS){
                                    borderColor = borderColorPicker.getColor();
                                    borderColor2 = borderColorPicker2.getColor();
                                    linearGradient1 = new LinearGradient(0.0f, 0.0f, width, height, borderColor, borderColor2, Shader.TileMode.CLAMP);
                                }else{
                                    borderColor = borderColorPicker.getColor();
                                    linearGradient1 = new LinearGradient(0.0f, 0.0f, width, height, borderColor, borderColor, Shader.TileMode.CLAMP);
                                }

                                dialog.dismiss();
                            }
                        }).create();
                alertDialog1.show();
                break;
            //填充颜色
            case 7 :
                // Opening the fill dialog makes later preset taps change the fill color.
                f_Or_B = true;
                LayoutInflater layoutInflater2 = getLayoutInflater();
                View view3 = layoutInflater2.inflate(R.layout.color_settings,null);
                final ColorPicker fillColorPicker = view3.findViewById(R.id.s_pick_color);
                final ColorPicker fillColorPicker2 = view3.findViewById(R.id.g_pick_color);
                OpacityBar opacityBar3 = view3.findViewById(R.id.fill_alpha);
                OpacityBar opacityBar4 = view3.findViewById(R.id.border_alpha);
                SVBar svBar3 = view3.findViewById(R.id.fill_sv);
                SVBar svBar4 = view3.findViewById(R.id.border_sv);
                RadioGroup radioGroup2 = view3.findViewById(R.id.color_group);
                RadioButton sRb2 = view3.findViewById(R.id.simple_color);
                RadioButton gRb2 = view3.findViewById(R.id.gradients_color);

                final LinearLayout linearLayout3 = view3.findViewById(R.id.right_c);

                fillColorPicker.addOpacityBar(opacityBar3);
                fillColorPicker.addSVBar(svBar3);
                fillColorPicker2.addOpacityBar(opacityBar4);
                fillColorPicker2.addSVBar(svBar4);
                // Both fill pickers open on the stored fill colors.
                fillColorPicker.setColor(fillColor);
                fillColorPicker.setNewCenterColor(fillColor);
                fillColorPicker.setOldCenterColor(fillColor);
                fillColorPicker2.setColor(fillColor2);
                fillColorPicker2.setNewCenterColor(fillColor2);
                fillColorPicker2.setOldCenterColor(fillColor2);
                // The second picker's panel shows only when the fill was last left in gradient
                // mode.
                if(!fillGOrS){
                    linearLayout3.setVisibility(View.GONE);
                    sRb2.setChecked(true);
                }else{
                    gRb2.setChecked(true);
                }
                // As with the border dialog, the radio updates fillGOrS before confirm is pressed.
                radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId){
                            case R.id.gradients_color:
                                fillGOrS = true;
                                linearLayout3.setVisibility(View.VISIBLE);
                                break;
                            case R.id.simple_color:
                                fillGOrS = false;
                                linearLayout3.setVisibility(View.GONE);
                                break;
                        }
                    }
                });

                AlertDialog alertDialog2 = new AlertDialog.Builder(this)
                        .setTitle("填充颜色")//标题
                        .setView(view3)//设置视图
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //点击"取消"，我们什么也不做，让对话框自动结束即可
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The first fill color is always taken; the second one only when
                                // gradient mode is on.
                                fillColor = fillColorPicker.getColor();
                                if(fillGOrS){
                                    fillColor2 = fillColorPicker2.getColor();
                                    linearGradient2 = new LinearGradient(0.0f, 0.0f, width, height, fillColor, fillColor2, Shader.TileMode.CLAMP);
                                }else{
                                    linearGradient2 = new LinearGradient(0.0f, 0.0f, width, height, fillColor, fillColor, Shader.TileMode.CLAMP);
                                }
                                //让对话框自动结束
                                dialog.dismiss();
                            }
                        }).create();
                alertDialog2.show();
                break;
        }
        // Runs after every icon tap, including a dialog-opening one, so the menu toggles closed
        // behind the dialog.
        rHep.toggleContent();
    }
}
