/*
 * Adapts the fusion SDK's third-party platform contract onto the official Api singleton. init
 * builds an AppInfo from the given properties and the static FusionSdkContext, starts official
 * init, and registers a user listener. That listener sends login results to the fusion login flow
 * when the app is repackaged, and straight to CallbackHandler otherwise. The other overrides
 * forward to mApi and do nothing until init has set it. Payment and role data are copied from
 * fusion-side JSON and beans into official value objects, and payment results are copied back.
 */
package com.valrovan.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.open.Api;
import com.valrovan.official.open.CallbackHelper;
import com.valrovan.official.vo.AppInfo;
import com.valrovan.official.vo.PayResult;
import com.valrovan.sdk.agent.SdkAgent;
import com.valrovan.sdk.common.FusionSdkContext;
import com.valrovan.sdk.common.IResponse;
import com.valrovan.sdk.common.ThridPartyPlatform;
import com.valrovan.sdk.dto.LoginResponse;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.vo.GameRoleBean;

import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class HwValroVanPlatform extends ThridPartyPlatform {
	/**
	 * Stays null until init runs. Every method checks it first, so calls made before init are
	 * dropped, except exit, which still reports a game exit.
	 */
	private Api mApi;

	@Override
	public void exit(Activity activity,
			final CallbackHandler.OnExitListener onExitListener) {

		if (mApi != null) {
			mApi.ValroVanExit(activity, new CallbackHelper.OnExitListener() {

				@Override
				public void onGameExit() {
					if (onExitListener != null)
						onExitListener.onGameExit();
				}

				@Override
				public void onChannelExit() {
					if (onExitListener != null)
						onExitListener.onChannelExit();
				}
			});

		} else {
			// With no official Api there is no channel exit dialog, so the game is told to run its
			// own exit.
			if (onExitListener != null) {
				onExitListener.onGameExit();
			}
		}
	}

	@Override
	protected JSONObject getLoginParam(String... params) throws JSONException {
		final JSONObject json = new JSONObject();
		json.put("account", params[0]);
		json.put("union_uid", params[1]);
		json.put("login_token", params[2]);

		return json;
	}

	@Override
	public void init(final Activity activity, Properties properties,
			final CallbackHandler.OnInitListener initListener) {
		// mApi is assigned before init is attempted, so lifecycle and login calls reach the
		// official Api even when init later reports failure.
		mApi = Api.getInstance();
		AppInfo info = new AppInfo();
		// A missing key makes getProperty return null, and that null is passed into AppInfo
		// unchecked.
		info.setAppId(properties.getProperty("ln_appid"));
		info.setAppSeceret(properties.getProperty("ln_appkey"));
		info.setAdVer(properties.getProperty("ln_fusion_ver"));

		// Host and language are read once, at init time, from static fields. Values changed later
		// are not seen by this AppInfo.
		info.setHost(FusionSdkContext.host);
		info.setLanguage(FusionSdkContext.language);
		mApi.valroVanInit(activity, info, new CallbackHelper.OnInitListener() {
			public void onSuccess() {
				// Copies the fusion init result into the official context only after official init
				// succeeds; the plain mode has no fusion init result.
				if (FusionSdkContext.initResult != null) {
				ValroVanContext.initResultBean.isAntiAddiction = FusionSdkContext.initResult
						.isAntiAddiction();
				ValroVanContext.initResultBean.fusion_login_notice = FusionSdkContext.initResult
						.getLoginNotice();
				}
				if (initListener != null) {
					initListener.onSuccess();
				}
			}

			public void onFailure(int code, String msg) {
				if (initListener != null) {
					initListener.onFailure(code, msg);
				}
			}
		});
		// The listener is registered after valroVanInit is called, and it is replaced by the login
		// overload that takes an IResponse.
		CallbackHelper.setOnUserListener(new CallbackHelper.OnUserListener() {

			@Override
			public void onLoginSuccess(String account, String uid, String token) {
				// When repackaged, the official credentials become fusion login input in account,
				// uid, token order. Otherwise they go to the game as they are.
				if (SdkAgent.isRepackage()) {
					doFusionSdkLogin(activity, new String[] { account, uid,
							token });
				} else {
					CallbackHandler.onLoginSuccess(account, uid, token);
				}
			}

			@Override
			public void onLoginFailure(int code, String msg) {
				CallbackHandler.onLoginFailure(code, msg);

			}

			@Override
			public void onLogout() {
				CallbackHandler.onLogoutSuccess();
			}
		});

	}

	@Override
	public void login(Activity activity) {
		if (mApi != null) {
			mApi.valroVanLogin(activity);
		}
	}

	@Override
	public void logout(Activity activity) {

		if (mApi != null) {
			mApi.valroVanLogout(activity);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (mApi != null) {
			mApi.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCreate(Activity activity) {

		if (mApi != null) {
			mApi.onCreate(activity);
		}
	}

	@Override
	public void onDestroy(Activity activity) {

		if (mApi != null) {
			mApi.onDestroy(activity);
		}
	}

	@Override
	public void onNewIntent(Intent intent) {

		if (mApi != null) {
			mApi.onNewIntent(intent);
		}
	}

	@Override
	public void onPause(Activity activity) {
		if (mApi != null) {
			mApi.onPause(activity);
		}
	}

	@Override
	public void onRestart(Activity activity) {
		if (mApi != null) {
			mApi.onRestart(activity);
		}
	}

	@Override
	public void onResume(Activity activity) {
		if (mApi != null) {
			mApi.onResume(activity);
		}
	}

	@Override
	public void onStart(Activity activity) {
		if (mApi != null) {
			mApi.onStart(activity);
		}
	}

	@Override
	public void onStop(Activity activity) {
		if (mApi != null) {
			mApi.onStop(activity);
		}
	}

	@Override
	public void parseOrderAndPay(Context context, JsonObject orderParams,
			final CallbackHandler.OnChargeListener onChargeListener) {
		// When mApi is null the method returns without calling onChargeListener, so the caller
		// never receives a result.
		if (mApi == null)
			return;
		// All eight keys must be present. JsonObject.get returns null for a missing member, so the
		// chained getAs call throws and no charge starts.
		String ext = orderParams.get("ext").getAsString();
		// The "gold" value is passed to the official charge call as its long amount.
		long amount = orderParams.get("gold").getAsLong();
		String orderId = orderParams.get("order_id").getAsString();
		String productName = orderParams.get("cp_goodName").getAsString();
		String serverName = orderParams.get("cp_serverNo").getAsString();
		String roleName = orderParams.get("cp_roleName").getAsString();
		String roleLevel = orderParams.get("cp_rolelevel").getAsString();
		boolean isFixed = orderParams.get("cp_isFixed").getAsBoolean();
		mApi.valroVanCharge(context, orderId, productName, amount, serverName,
				roleName, roleLevel, isFixed, ext,
				new CallbackHelper.OnChargeListener() {

					@Override
					public void onSuccess(PayResult payResult) {
						if (onChargeListener != null) {
							// Only the amount and the pay identifier are carried over into the
							// fusion-side result.
							com.valrovan.sdk.vo.PayResult result = new com.valrovan.sdk.vo.PayResult();
							result.setAmount(payResult.getAmount());
							result.setPayIdentify(payResult.getPayIdentify());
							onChargeListener.onSuccess(result);
						}
					}

					@Override
					public void onFailure(int code, String error) {
						if (onChargeListener != null) {
							onChargeListener.onFailure(code, error);
						}
					}
				});
	}

	@Override
	public void setRoleData(Context ctx, GameRoleBean gameRoleBean) {
		if (mApi != null) {
			// All twelve role fields are copied one to one into the official bean. A null
			// gameRoleBean throws NullPointerException here.
			com.valrovan.official.vo.GameRoleBean officialBean = new com.valrovan.official.vo.GameRoleBean();
			officialBean.setBalance(gameRoleBean.getBalance());
			officialBean.setChannel(gameRoleBean.getChannel());
			officialBean.setLevel(gameRoleBean.getLevel());
			officialBean.setMount(gameRoleBean.getMount());
			officialBean.setPartyname(gameRoleBean.getPartyname());
			officialBean.setRoleid(gameRoleBean.getRoleid());
			officialBean.setRolename(gameRoleBean.getRolename());
			officialBean.setServer_id(gameRoleBean.getServer_id());
			officialBean.setSex(gameRoleBean.getSex());
			officialBean.setSword(gameRoleBean.getSword());
			officialBean.setType(gameRoleBean.getType());
			officialBean.setVip(gameRoleBean.getVip());
			mApi.setRoleData(ctx, officialBean);
		}
	}

	/**
	 * Login starts before the listener is set. When mApi is null nothing runs, and loginListener
	 * is never called.
	 */
	public void login(final Activity activity, final IResponse<LoginResponse> loginListener) {
		if (mApi != null) {
			mApi.valroVanLogin(activity);
			CallbackHelper.setOnUserListener(new CallbackHelper.OnUserListener() {

				@Override
				public void onLoginSuccess(String account, String uid,
						String token) {
					// When repackaged and a response callback is given, the result goes to
					// loginListener instead of the global CallbackHandler; without one it falls back
					// to the array form used by init.
					if (SdkAgent.isRepackage()) {
						// Passing loginListener with true routes the fusion login result to this
						// caller. For example, a game that passes a listener receives its
						// LoginResponse there rather than through CallbackHandler.
						if (loginListener != null) {
							doFusionSdkLogin(activity, true, loginListener, account, uid,
									token);
						} else {
							doFusionSdkLogin(activity, new String[] { account,
									uid, token });
						}
					} else {
						CallbackHandler.onLoginSuccess(account, uid, token);
					}
				}

				// Failure and logout are handled the same way as in the listener init registered.
				// They always go to the global CallbackHandler, whether or not a loginListener was
				// given.
				@Override
				public void onLoginFailure(int code, String msg) {
					CallbackHandler.onLoginFailure(code, msg);

				}

				@Override
				public void onLogout() {
					CallbackHandler.onLogoutSuccess();
				}
			});
		}
	}

}
