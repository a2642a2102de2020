/*
 * Writes the owning IAccount's credentials into that account's SharedPreferences file as a
 * Runnable, with log lines at the start and end of one batched edit. Each value goes under a key
 * made of a fixed prefix followed by appId, so several app ids can share one file. Null fields are
 * stored as empty strings rather than being removed, so each key always exists after a run.
 */
package com.mi.milink.sdk.account;

import android.content.SharedPreferences;
import android.util.Base64;

import com.mi.milink.sdk.base.Global;
import com.mi.milink.sdk.debug.MiLinkLog;

public class IAccount$1 implements Runnable {
	/**
	 * Outer account whose fields are read when run executes, so the saved values are whatever they
	 * hold at that moment, not when the task was created.
	 */
	public final IAccount this$0;

	public IAccount$1(final IAccount this$0) {
		this.this$0 = this$0;
	}

	@Override
	public void run() {
		MiLinkLog.i(this.this$0.getTag(), "thread-pool: saveAccount start");
		MiLinkLog.v(this.this$0.getTag(), "saveAccount");
		// Mode 0 is MODE_PRIVATE; every put below goes into this one editor and is written
		// together at commit.
		final SharedPreferences.Editor edit = Global.getContext().getSharedPreferences(this.this$0.getPrefFileName(), 0).edit();
		final StringBuilder sb = new StringBuilder();
		sb.append("userId");
		// Key example: if appId is 7, this key is userId7; the other six keys follow the same
		// prefix-plus-appId pattern.
		sb.append(this.this$0.appId);
		String mUserId;
		if (this.this$0.mUserId == null) {
			mUserId = "";
		}
		else {
			mUserId = this.this$0.mUserId;
		}
		edit.putString(sb.toString(), mUserId);
		final StringBuilder sb2 = new StringBuilder();
		sb2.append("serviceToken");
		sb2.append(this.this$0.appId);
		String mServiceToken;
		if (this.this$0.mServiceToken == null) {
			mServiceToken = "";
		}
		else {
			mServiceToken = this.this$0.mServiceToken;
		}
		edit.putString(sb2.toString(), mServiceToken);
		final StringBuilder sb3 = new StringBuilder();
		sb3.append("sSecurity");
		sb3.append(this.this$0.appId);
		String mSSecurity;
		if (this.this$0.mSSecurity == null) {
			mSSecurity = "";
		}
		else {
			mSSecurity = this.this$0.mSSecurity;
		}
		edit.putString(sb3.toString(), mSSecurity);
		final StringBuilder sb4 = new StringBuilder();
		sb4.append("b2Token");
		sb4.append(this.this$0.appId);
		String mB2Token;
		if (this.this$0.mB2Token == null) {
			mB2Token = "";
		}
		else {
			mB2Token = this.this$0.mB2Token;
		}
		edit.putString(sb4.toString(), mB2Token);
		final StringBuilder sb5 = new StringBuilder();
		sb5.append("b2Security");
		sb5.append(this.this$0.appId);
		String mB2Security;
		if (this.this$0.mB2Security == null) {
			mB2Security = "";
		}
		else {
			mB2Security = this.this$0.mB2Security;
		}
		edit.putString(sb5.toString(), mB2Security);
		if (this.this$0.mFastLoginExtra != null) {
			final StringBuilder sb6 = new StringBuilder();
			sb6.append("fastLoginExtraData");
			sb6.append(this.this$0.appId);
			// The byte array is stored as Base64 text with DEFAULT flags, which can include line
			// breaks, so a reader must Base64-decode it.
			edit.putString(sb6.toString(), new String(Base64.encode(this.this$0.mFastLoginExtra, 0)));
		}
		else {
			final StringBuilder sb7 = new StringBuilder();
			sb7.append("fastLoginExtraData");
			sb7.append(this.this$0.appId);
			edit.putString(sb7.toString(), "");
		}
		final StringBuilder sb8 = new StringBuilder();
		sb8.append("privacyKey");
		sb8.append(this.this$0.appId);
		String mPrivacyKey;
		if (this.this$0.mPrivacyKey == null) {
			mPrivacyKey = "";
		}
		else {
			mPrivacyKey = this.this$0.mPrivacyKey;
		}
		edit.putString(sb8.toString(), mPrivacyKey);
		// commit writes synchronously, blocking whatever thread runs this task until the file is
		// written.
		edit.commit();
		MiLinkLog.i(this.this$0.getTag(), "thread-pool: saveAccount end");
	}
}
