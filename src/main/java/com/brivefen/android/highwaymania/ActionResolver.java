/*
 * Declares the platform calls the game code makes: opening a URI, showing toasts and alert
 * dialogs, and launching the score screen with run results.
 */
package com.brivefen.android.highwaymania;

public interface ActionResolver {	
	public void openUri(String uri);
	  
	  public void showToast(CharSequence toastMessage, int toastDuration);
	  
	  public void showMyList();
	  
	  public void showActivity(int distance_travelled_m, float distance_travelled_km, int no_of_coins);
	  
	  public void showAlertBox(String alertBoxTitle, String alertBoxMessage, String alertBoxButtonText);

}
