/*
 * Android implementation of the platform calls, bound to one Context. Toasts and alert dialogs are
 * posted through a Handler, so they run on the thread that built this object. openUri and
 * showActivity call startActivity directly on the calling thread. showActivity packs the run
 * results into Intent extras under the keys the score screen reads back.
 */
package com.brivefen.android.highwaymania;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

public class ActionResolverAndroid implements ActionResolver {
	Context appContext;
	Handler uiThread;
	
	public ActionResolverAndroid(Context appcont) {
		// The no-argument Handler binds to the constructing thread's Looper, so this object must
		// be created on the UI thread for posted dialogs and toasts to run there.
		uiThread = new Handler();		
		this.appContext = appcont;
		
	  }
	public void  showAlertBox(final String alertBoxTitle,final String alertBoxMessage,final String alertBoxButtonText){
	    uiThread.post(new Runnable() {
	        @Override
	        public void run() {
	            new AlertDialog.Builder(appContext).setTitle(alertBoxTitle)
	            .setMessage(alertBoxMessage)
	            .setNeutralButton(alertBoxButtonText, new DialogInterface.OnClickListener(){
	                // The listener is empty, and the neutral button's click still dismisses the
	                // dialog.
	                public void onClick(DialogInterface dialog, int whichButton)
	                {
	                }
	                }).create().show();
	        }
	    });
	}

	  public void openUri(String uri) {
	    Uri myUri = Uri.parse(uri);
	    Intent intent = new Intent(Intent.ACTION_VIEW,myUri);
	    appContext.startActivity(intent);
	  }
	 public void showToast(final CharSequence toastMessage, final int toastDuration) {
	    uiThread.post(new Runnable() {
	        @Override
	        public void run() {
	            Toast.makeText(appContext, toastMessage, toastDuration).show();
	        }
	    });
	  }

	@Override
	public void showMyList() {
	  }
	@Override
	
	public void showActivity(int distance_travelled_m,float distance_travelled_km, int no_of_coins) {
		
		System.out.println(distance_travelled_km + " " + no_of_coins);
		Intent i = new Intent();
	    i.setClass(appContext, GameScore.class);
	    i.putExtra("distance_travelled_m", distance_travelled_m);
	    i.putExtra("distance_travelled_km", distance_travelled_km);
	    i.putExtra("no_of_coins", no_of_coins);
	    appContext.startActivity(i);
	   
		
	    }
	
}
