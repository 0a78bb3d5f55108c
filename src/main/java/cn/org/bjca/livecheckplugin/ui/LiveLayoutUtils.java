/*
 * Builds the live-check screen's views entirely in code, with no XML layouts. The main view is a
 * full-screen vertical container with a title bar, a camera preview, a square face mask and a
 * bottom panel holding a pager and a countdown ring; two smaller prompt panels serve the start and
 * in-progress steps. Sizes come from the display metrics, and images are loaded from the app's
 * assets folder. No view ids are set; instead, key children get string tags such as "BACK",
 * "PREVIEW", "VIEW_PAGER" and "FACE_STEP_TIP", which lets a caller find them with findViewWithTag.
 */
package cn.org.bjca.livecheckplugin.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.org.bjca.livecheckplugin.camera.CameraPreview;
import cn.org.bjca.livecheckplugin.util.DisplayUtil;
import cn.org.bjca.livecheckplugin.view.CustomViewPager;
import cn.org.bjca.livecheckplugin.view.RoundProgressBarWidthNumber;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

@SuppressLint("NewApi")
public class LiveLayoutUtils {
	/**
	 * 生成人脸检测UI
	 * @param context
	 * @return linearlayout:整个布局最外层LinearLayout宿主
	 */
	public static LinearLayout getLiveView(Context context) {
		// The tree is the title bar stacked above the content area, and the content area is a
		// RelativeLayout, where children added later draw over earlier ones.
		LinearLayout totleLayout = new LinearLayout(context);
		totleLayout.setOrientation(LinearLayout.VERTICAL);
		totleLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		WindowManager wManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wManager.getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		// Usable height is the full height minus the pixel value dip2px returns for 45 and minus
		// the status bar. For example, 1920 minus 135 minus 75 gives 1710.
		int height = dm.heightPixels-DisplayUtil.dip2px(context, 45)-getStatusBarHeight(context);
		//按照480比640换算预览区域的大小
		int previewW = width;
		// Preview height keeps a 480:640 ratio to the screen width, so a 1080px width gives
		// 1080*640/480 = 1440px.
		int previewH = (int) (((width*1.0)*640)/480);
		//临时显示人脸区域为正方形，边长为屏幕宽度
		int flTopW = width;
		int flTopH = width;
		// When the space left under a width-sized square is less than 185dp, the square shrinks so
		// that exactly 185dp remain. With a usable height of 1710, a width of 1080 and 185dp =
		// 555px, the 630px left over is enough, so the square stays 1080.
		if((height-(width)) < DisplayUtil.dip2px(context, 185)){
			flTopW = flTopH = height - DisplayUtil.dip2px(context, 185);
		}
		//底部区域大小
		int bottomW = width;
		// The bottom panel takes 40% of the usable height, not of the full screen height.
		int bottomH = (int) (height*(0.4));
		//主界面
		RelativeLayout contentView = new RelativeLayout(context);
		// The content area gets 92% of the full screen height and the title bar 8%, so together
		// they fill about the whole screen height.
		contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(dm.heightPixels*0.92)));
		//上方标题栏
		LinearLayout titleLayout = new LinearLayout(context);
		titleLayout.setGravity(Gravity.CENTER);
		titleLayout.setOrientation(LinearLayout.HORIZONTAL);
		titleLayout.setBackgroundColor(Color.WHITE);
		//标题栏区域占比
		LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(dm.heightPixels*(0.08)));
		titleLayout.setLayoutParams(titleLayoutParams);
		titleLayout.setVisibility(View.VISIBLE);
		TextView txvNullLeft = new TextView(context);
		txvNullLeft.setLayoutParams(new LinearLayout.LayoutParams((int)(dm.widthPixels*(0.025)), (int)(dm.heightPixels*(0.04))));
		titleLayout.addView(txvNullLeft);
		//按钮
		TextView txvBack = new TextView(context);
		// The "BACK" tag is the only handle on the cancel text; no click listener is attached
		// here.
		txvBack.setTag("BACK");
		txvBack.setLayoutParams(new LinearLayout.LayoutParams((int)(dm.widthPixels*(0.15)), (int)(dm.heightPixels*(0.04))));
		txvBack.setText("取消");
		txvBack.setGravity(Gravity.CENTER);
		txvBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		titleLayout.addView(txvBack);
		//标题
		TextView txvTitle = new TextView(context);
		txvTitle.setLayoutParams(new LinearLayout.LayoutParams((int)(dm.widthPixels*(0.7)), LinearLayout.LayoutParams.WRAP_CONTENT));
		txvTitle.setGravity(Gravity.CENTER);
		txvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		txvTitle.setTextColor(Color.WHITE);
		titleLayout.addView(txvTitle);
		TextView txvNull = new TextView(context);
		txvNull.setLayoutParams(new LinearLayout.LayoutParams((int)(dm.widthPixels*(0.15)), LinearLayout.LayoutParams.MATCH_PARENT));
		titleLayout.addView(txvNull);
		totleLayout.addView(titleLayout);
		//预览区域
		CameraPreview preView = new CameraPreview(context);
		preView.setTag("PREVIEW");
		// The preview has no position rule, so it sits at the content area's top-left. It can
		// reach under the bottom panel, which is added later and draws over its lower part. With a
		// 1920 screen height the content area is about 1766px, the panel covers roughly 1082 to
		// 1766, and a 1440px preview overlaps it.
		preView.setLayoutParams(new RelativeLayout.LayoutParams(previewW, previewH));
		contentView.addView(preView);
		//临时脸显示区域
		ImageView topIv = new ImageView(context);
		topIv.setTag("TOP_IV");
		topIv.setBackground(getDrawableFromAssets(context, "LiveImage/cloudwalk_face_main_camera_mask.png"));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(flTopW, flTopH);
		// The square mask, one screen width per side (less where that would leave under 185dp below
		// it), sits at the top over the upper part of the preview.
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		topIv.setLayoutParams(params);
		contentView.addView(topIv);
		//底部活体viewpager控制区域
		RelativeLayout bottomRl = new RelativeLayout(context);
		bottomRl.setTag("BOTTOM_RL");
		RelativeLayout.LayoutParams bottomRlParams = new RelativeLayout.LayoutParams(bottomW, bottomH);
		bottomRlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomRl.setLayoutParams(bottomRlParams);
		bottomRl.setBackgroundColor(Color.WHITE);
		//生成倒计时圆环
		RoundProgressBarWidthNumber faceProcress = new RoundProgressBarWidthNumber(context);
		faceProcress.setTag("FACE_STEP_PROCESS");
		// The ring's maximum and its progress are both 8, so it starts out full.
		faceProcress.setMax(8);
		faceProcress.setPadding(5, 5, 5, 5);
		faceProcress.setProgress(8);
		// The ring is an 80dp square pinned to the bottom panel's top-right corner.
		RelativeLayout.LayoutParams faceProcressParams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(context, 80), DisplayUtil.dip2px(context, 80));
		faceProcressParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		faceProcressParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		faceProcress.setLayoutParams(faceProcressParams);
		//viewpager
		CustomViewPager viewpager = new CustomViewPager(context);
		viewpager.setTag("VIEW_PAGER");
		RelativeLayout.LayoutParams viewpagerParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		viewpagerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		viewpager.setLayoutParams(viewpagerParams);
		// The pager is added before the ring, so the ring draws on top of the full-size pager.
		bottomRl.addView(viewpager);
		bottomRl.addView(faceProcress);
		contentView.addView(bottomRl);
		totleLayout.addView(contentView);
		return totleLayout;
	}
	/**
	 * 生成开始检测UI　
	 * @param context
	 * @return
	 */
	@SuppressLint("NewApi")
	public static RelativeLayout getDetectStartView(Context context){
		//获取屏幕的长宽
		@SuppressWarnings("deprecation")
		WindowManager wManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wManager.getDefaultDisplay().getMetrics(dm);
		//人脸检测开始提示图片大小
		int imgStartWidth = (int)(dm.widthPixels*0.4);
		int imgStartHeight = (int)(dm.widthPixels*0.4);
		//总布局
		RelativeLayout contentView = new RelativeLayout(context);
		contentView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		// An alpha of 0 makes this panel fully transparent, unlike the white step panel, so
		// whatever lies behind it shows through.
		contentView.setBackgroundColor(0x00000000);
		//子布局
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		linearLayout.setLayoutParams(params);
		//开始图片
		ImageView imgStepStart = new ImageView(context);
		imgStepStart.setTag("FACE_START");
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams((int)(imgStartWidth*0.8), (int)(imgStartHeight*0.8));
		imgStepStart.setBackground(getDrawableFromAssets(context, "LiveImage/live_start.png"));
		imgStepStart.setLayoutParams(lParams);
		linearLayout.addView(imgStepStart);
		//开始提示
		TextView txvInitTip = new TextView(context);
		// The step panel uses the same "FACE_STEP_TIP" tag, so a lookup by that tag finds the tip
		// in whichever panel it is run on.
		txvInitTip.setTag("FACE_STEP_TIP");
		LinearLayout.LayoutParams lParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lParams1.setMargins(0, DisplayUtil.dip2px(context, 6), 0, 0);
		lParams1.setLayoutDirection(View.LAYOUT_DIRECTION_INHERIT);
		txvInitTip.setLayoutParams(lParams1);
		txvInitTip.setGravity(Gravity.CENTER);
		txvInitTip.setText("请按图示将人脸放入取景框中");
		txvInitTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		txvInitTip.setTextColor(0xff999999);
		linearLayout.addView(txvInitTip);
		contentView.addView(linearLayout);
		return contentView;
	}
	/**
	 * 生成检测进行中引导UI
	 * @param context
	 * @return
	 */
	public static RelativeLayout getDetectStepView(Context context){
		//获取屏幕的长宽
		WindowManager wManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wManager.getDefaultDisplay().getMetrics(dm);
		//人脸检测开始提示图片大小
		int imgStartWidth = (int)(dm.widthPixels*0.4);
		int imgStartHeight = (int)(dm.widthPixels*0.4);
		//总布局
		RelativeLayout contentView = new RelativeLayout(context);
		contentView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		// Unlike the start panel, this panel has an opaque white background.
		contentView.setBackgroundColor(Color.WHITE);
		//子布局
		LinearLayout linearLayout = new LinearLayout(context);
		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		linearLayout.setLayoutParams(lParams);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		//开始图片
		ImageView imgStep = new ImageView(context);
		imgStep.setTag("FACE_STEP");
		imgStep.setLayoutParams(new LinearLayout.LayoutParams((int)(imgStartWidth*0.8), (int)(imgStartHeight*0.8)));
		// The image is set to the head asset. A caller can swap it through the "FACE_STEP" tag.
		imgStep.setBackground(getDrawableFromAssets(context, "LiveImage/head.png"));
		linearLayout.addView(imgStep);
		//开始提示
		TextView txvInitTip = new TextView(context);
		txvInitTip.setTag("FACE_STEP_TIP");
		LinearLayout.LayoutParams txvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		txvInitTip.setLayoutParams(txvParams);
		// This gives the same 6dp top gap between the image and the tip as in the start panel.
		txvParams.setMargins(0, DisplayUtil.dip2px(context, 6), 0, 0);
		txvInitTip.setLayoutParams(txvParams);
		txvInitTip.setGravity(Gravity.CENTER);
		// No text is set here. The tip stays blank until a caller writes into the view tagged
		// "FACE_STEP_TIP".
		txvInitTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		txvInitTip.setTextColor(0xff999999);
		linearLayout.addView(txvInitTip);
		contentView.addView(linearLayout);
		return contentView;
	}
	/**
	 * 从asset路径下读取图片 
	 */
	public static Drawable getDrawableFromAssets(Context context,String imgName) {
		// The path is relative to the assets folder, for example "LiveImage/head.png". The stream
		// is decoded into a Drawable and then closed, and read errors are only printed.
		AssetManager assetManager = context.getAssets();
		InputStream inputStream = null;
		try {
			inputStream = assetManager.open(imgName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Drawable bgDrawable = Drawable.createFromStream(inputStream, null);
		// The stream is closed only after createFromStream has returned, because decoding reads
		// from it.
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bgDrawable;
	}
	public static int getStatusBarHeight(Context ctx) {

        int sbar = 40;//默认为状态栏的高度，当获取不到的时候使用
        try {
            // Looks up the framework's internal status_bar_height dimension id by reflection, then
            // asks the resources for its pixel size. If the class, the field or the resource
            // lookup fails, the exception is printed and the fallback value is kept.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field holds a resource id. It is read as an Object and parsed from its string
            // form into an int.
            int x = Integer.parseInt(field.get(obj).toString());
            sbar = ctx.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return sbar;
    }

}
