/*
 * Common parent for the SDK's screens: onCreate hides the title and status bars, records the
 * activity in ActivitysHelper, applies the locale and a skin chosen by the init result, and
 * prepares the progress dialog used by the IBaseView methods. Resources are served by
 * ResourcesUtil: getResources is overridden, and small helpers turn resource names into ids at
 * runtime. onDestroy removes the activity from ActivitysHelper again. Static helpers save view
 * screenshots, complete a login by notifying the host and closing the tracked screens, and show
 * the login-success view.
 */
package com.valrovan.official.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.valrovan.official.agent.ApiAgent;
import com.valrovan.official.common.ActivitysHelper;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.contract.IBaseView;
import com.valrovan.official.logic.LoginSuccessViewManger;
import com.valrovan.official.open.CallbackHelper;
import com.valrovan.official.util.FileUtils;
import com.valrovan.official.util.LogUtil;
import com.valrovan.official.util.ResourcesUtil;
import com.valrovan.official.view.LoginSuccessView;
import com.valrovan.official.view.ProgressDialogUI;
import com.valrovan.official.vo.UserBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * @Title: BaseActivity
 * @Package com.valrovan.official.activity
 * @Description: 各个界面的父界面，包含了系统截屏等常用工作的集成实现
 */
public class BaseActivity extends Activity implements IBaseView {
	
	/**
	 * 存储UI线程的handle消息，用于需要在UI线程所做的工作
	 */
	public static Handler mainHandler;
	
	public static final int MESSAGE_WHAT = 0;
	
	/**
	 * 用户登录成功之后，跳回oversealogin页面，用户切换走其他账号
	 */
	public static final String IS_SWITCH = "isSwitch";
	/**
	 * 进度条UI
	 */
	private ProgressDialogUI  mProgressDialogUI;
	
	/**
	 * <p>界面初始化：Window 无标题，全屏，初始化进度条并设置皮肤<br>
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//通知系统不显示标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//全屏显示，不显示状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Reassigned on every onCreate but always bound to the main looper, so anything posted to
		// it runs on the UI thread, whichever screen created it.
		mainHandler = new Handler(Looper.getMainLooper());
		
		// Paired with removeActivity in onDestroy; checkCert relies on this registry to close the
		// login screens.
		ActivitysHelper.getInstance().addActivity(this);//管理所有页面

		// Applied here so it takes effect before AccountRegistActivity and AutoLoginActivity
		// inflate their layouts, which they do after super.onCreate.
		ResourcesUtil.get().setupLocale();

		mProgressDialogUI = new ProgressDialogUI(this);
		mProgressDialogUI.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {

			}

		});
		
		//根据服务器返回的数据设置皮肤
		setTheme(ResourcesUtil.get().getStyle(ValroVanContext.initResultBean.skin));

		//调试模式下打印 Intent 的 extras
		if (LogUtil.Data.DEBUG) {
			// Debug-only logging of the launching Intent's extras. Null values are logged as empty
			// strings, and a missing Intent or extras bundle returns early, which skips nothing
			// because this block is the last step of onCreate.
			Map<String, String> map = new HashMap<String, String>();
			Intent intent = getIntent();
			if (intent == null) {
				return;
			}
			Bundle bundle = intent.getExtras();
			if (bundle == null) {
				return;
			}
			for (String key : bundle.keySet()) {
				Object tmp = bundle.get(key);
				map.put(key, tmp == null ? "" : tmp.toString());
			}
			LogUtil.Data.iMap(getClass().getSimpleName(), "Extras", map);
		}
	}

	protected int anim(String name) {
		return ResourcesUtil.get().getAnim(name);
	}

	protected int color(String key) {
		return ResourcesUtil.get().getColor(key);
	}

	protected int drawable(String key) {
		return ResourcesUtil.get().getDrawable(key);
	}

	/**
	 * Gives access to the activity's own resources, because getResources below is overridden to
	 * return ResourcesUtil's.
	 */
	public Resources getOriginResources() {
		return super.getResources();
	}

	@Override
	public Resources getResources() {
		// Lookups made through this activity's getResources, including Context.getString used by
		// string(key), read from ResourcesUtil's resources instead of the activity's own.
		return ResourcesUtil.get().getResources();
	}

	/**
	 * Turns a resource name into its id at runtime; the subclasses find views and layouts this way
	 * instead of through generated R constants.
	 */
	protected int id(String key) {
		return ResourcesUtil.get().getId(key);
	}

	protected int layout(String key) {
		return ResourcesUtil.get().getLayout(key);
	}

	protected int style(String key) {
		return ResourcesUtil.get().getStyle(key);
	}

	
	/**
	 * <p>隐藏系统导航栏<br>
	 */
	@SuppressLint("NewApi")
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		//4.4 隐藏底部虚拟按键
		if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Applied on every focus gain because the system can bring the bars back, for example
			// after a dialog takes focus; the sticky immersive flag lets a swipe show them only
			// briefly. Requires API 19 (KitKat) or later.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
		}
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * <p>配置变化时更新语言<br>
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Reapplies the locale after a configuration change such as a language switch.
		ResourcesUtil.get().setupLocale();
	}
	
	/**
	 * <p>将 view 的截图以 JPEG 格式插入系统相册<br>
	 * */
	protected static void addPictureToAlbum(Context context, String TITLE, View view) {
		Bitmap bitmap;
		// Building the drawing cache makes getDrawingCache return the view's current rendering as
		// a bitmap.
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		bitmap = view.getDrawingCache();

		// 保存图片
		ContentValues values = new ContentValues();
		// A media entry is inserted first and its Uri is then opened for writing; if writing
		// throws, the catch block deletes that entry so no empty image is left in the album.
		values.put(MediaStore.Images.Media.DISPLAY_NAME, TITLE);
		values.put(MediaStore.Images.Media.DESCRIPTION, TITLE);
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		// 通过openOutputstream插入到媒体文件库中去
		Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

		try (OutputStream outStream = context.getContentResolver().openOutputStream(uri)) {
			// JPEG at quality 100, the maximum.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream); // 向媒体文件存储
																			// 写入
			outStream.close(); // 关闭输出流
			Log.e("保存截图-","成功-"+outStream.toString());
			// Both result toasts use ApiAgent.curActivity rather than the context passed in.
			Toast.makeText(ApiAgent.curActivity, ResourcesUtil.get().getResources().getString(ResourcesUtil.get().getString("ln4_bind_notice_screen_done")), Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			if (uri != null) context.getContentResolver().delete(uri, null, null);
			Toast.makeText(ApiAgent.curActivity, ResourcesUtil.get().getResources().getString(ResourcesUtil.get().getString("ln4_bind_notice_screen_fail")), Toast.LENGTH_SHORT).show();
			Log.e("保存截图-","失败-"+e.toString());
			e.printStackTrace();
		}
	}
	/**
	 * <p>将 view 的截图以 PNG 格式保存到指定文件</p>
	 * @param file 文件地址
	 * @param view 用于截哪个view
	 * */
	protected static void systemScreenshot(File file, View view) {
			// Creates the directories on the file's path before anything is written.
			FileUtils.makeDirs(file.getAbsolutePath());
			view.setDrawingCacheEnabled(true);
			view.buildDrawingCache();
			// 获得截图
			Bitmap bitmap = view.getDrawingCache();

		Log.e("保存截图-",""+bitmap);
			// When the drawing cache yields no bitmap, nothing is written and no toast is shown.
			if (bitmap != null) {
				try {
					FileOutputStream output = new FileOutputStream(file);
					// PNG is lossless, so the quality argument of 100 has no effect on the output.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
					output.close();
					Log.e("保存截图-","成功-"+output.toString());
					Toast.makeText(ApiAgent.curActivity, ResourcesUtil.get().getResources().getString(ResourcesUtil.get().getString("ln4_bind_notice_screen_done")), Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					Toast.makeText(ApiAgent.curActivity, ResourcesUtil.get().getResources().getString(ResourcesUtil.get().getString("ln4_bind_notice_screen_fail")), Toast.LENGTH_SHORT).show();
					Log.e("保存截图-","失败-"+e.toString());
					e.printStackTrace();
				}
			}

	}

	public static void checkCert(UserBean user) {
		// Order: the host callback receives the account, union uid and login token first, then the
		// tracked screens are closed, and only then is the global login flag set.
		CallbackHelper.onLoginSuccess(user.getAccount(), user.getUnion_uid(), user.getLogin_token());

		//关闭登录相关界面
		ActivitysHelper.getInstance().close();

		//设置SDK全局环境相关信息
		ValroVanContext.isLogin = true;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivitysHelper.getInstance().removeActivity(this);//从堆栈删除

	}
	
	@Override
	public void showProgressDialog() {
		// Relies on onCreate having created the dialog, while hideProgressDialog below tolerates a
		// missing or already hidden one.
		mProgressDialogUI.show();
	}

	@Override
	public void hideProgressDialog() {
		if(mProgressDialogUI !=null && mProgressDialogUI.isShowing()){
			mProgressDialogUI.dismiss();
		}
	}

	@Override
	public void showError(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 关闭当前界面
	 */
	@Override
	public void quit() {
		finish();
	}

	public String string(String key) {
		// Resolves the name to an id through ResourcesUtil, then reads the string through this
		// activity, whose getResources is overridden.
		return getString(ResourcesUtil.get().getString(key));
	}

	/**
	 * 打电话
	 * @param tel
	 */
	protected void systemCall(String tel) {
		// ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
		// the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * 复制到剪切板
	 * @param text
	 */
	protected void systemCopy(String text) {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		// Replaces the current primary clip with a plain-text clip labelled "text".
		ClipData clip = ClipData.newPlainText("text", text);
		clipboard.setPrimaryClip(clip);
	}
	/**
	 * 返回当前界面的context
	 * @return
	 */
	public Context getContext() {
		return this;
	}

	public static void loginSuccess(final Activity activity, final UserBean userBean) {
		// Posts to the UI thread so that callers on any thread can use it. Any existing success
		// view on the activity is removed first, so repeated calls show only one.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LoginSuccessViewManger.getInstance().removeLoginSuccessView(activity);
				LoginSuccessViewManger.getInstance().showLoginSuccessView(activity, userBean, true, 5000L, new LoginSuccessView.Listener() {

					@Override
					public void btnClickListener() {
						// Tapping the view opens the overseas login screen with IS_SWITCH set so
						// the user can switch accounts; closing the view only removes it.
						LoginSuccessViewManger.getInstance().removeLoginSuccessView(activity);
						//登录成功页面点击，跳转至ovs页面
						Intent redirectIntent = new Intent(activity, OverSeaLoginActivity.class);
						redirectIntent.putExtra(IS_SWITCH, true);
						activity.startActivity(redirectIntent);
					}

					@Override
					public void closeListener() {
						LoginSuccessViewManger.getInstance().removeLoginSuccessView(activity);
					}
				});
			}
		});


	}
}
