package com.valrovan.sdk.agent;

import android.content.Context;

import com.valrovan.sdk.logic.CommentManager;

/**
 * Reads the fusion (channel) version that packaging writes into the APK comment.
 */
class FusionVerReader {

	/** The version from the APK comment, or the fallback when the APK carries none. */
	static String getFusionVerFromComment(Context context, String fallback) {
		CommentManager manager = CommentManager.getsInstance(context);
		// An invalid manager or an empty comment both lead to the fallback.
		if (manager.isValid() && manager.getCommentContent().length() > 0) {
			return manager.getCommentContent();
		}
		return fallback;
	}
}
