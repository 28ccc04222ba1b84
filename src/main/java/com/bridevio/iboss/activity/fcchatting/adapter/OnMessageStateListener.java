/*
 * Receives per-position play, resend and voice download actions, plus requests to open wholesale
 * or agency pages by id.
 */
package com.bridevio.iboss.activity.fcchatting.adapter;

public interface OnMessageStateListener {

	void onPlaySound(int position);

	void onReSend(int position);

	void onDownloadVoice(String url, int position, int downloadStatus);

	void toWholesaleWVActivity(String good_id);

	void toAgencyWVActivity(String product_id);

}
