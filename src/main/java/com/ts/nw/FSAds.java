/*
 * Static bridge between the Cocos2d-x native game and Android services. Native code calls these
 * static methods, and most of them post work to the UI thread of theActivity to open store pages,
 * show ads, rating or consent dialogs, or share the app. The Api* native callbacks used here are
 * always posted to the GL thread through runOnGLThread, where the game code runs. init must be
 * called with the game's Cocos2dxActivity before anything else, because nearly every method
 * dereferences theActivity. The network check and HTTP requests run on new background threads
 * before their results are handed back.
 */
package com.ts.nw;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ts.ads.TiddaPersonalizedAd;
import com.ts.grogiworld.Utility;
import com.ts.social.AppRater;
import com.ts.social.Crosspromotion;
import com.ts.social.ScoreListner;
import com.ts.social.TiddaRestService;
import com.ts.social.TiddaUtility;
import com.ts.social.games;
import com.ts.social.usageDB;

import java.util.Hashtable;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.AppOpenManager;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class FSAds {
	/**
	 * Set by init. The runOnGLThread calls cast it to Cocos2dxActivity, so it must be one.
	 */
	public static Activity theActivity;
	public static Context context1;
	public static LinearLayout adLayout;
	public static FrameLayout layout;
	
	static boolean bVideoAdComplete;
	static int VideoAdIncentive;

	String googleSKU = "bingo.gems20";

	public static void init(Activity activity) {
		theActivity = activity;

	}
	
	public static void showAppDownload(final String packageName, final int downloadStore) {

		theActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);

					if (downloadStore == 3)
						intent.setData(Uri
								.parse("http://www.amazon.com/gp/mas/dl/android/"
										+ packageName));
					else if (downloadStore == 2)
						intent.setData(Uri.parse("http://slideme.org/app/"
								+ packageName));

					else
						intent.setData(Uri.parse("market://details?id="
								+ packageName));
					// Throws ActivityNotFoundException if nothing can open the URI; the catch
					// keeps the game running.
					theActivity.startActivity(intent);
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Opens a fixed web page through an ACTION_VIEW intent on the UI thread; any error is ignored.
	 */
	public static void showFB() {
		theActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {

					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://www.facebook.com/examplestudio"));
					theActivity.startActivity(intent);
				} catch (Exception e) {
				}
			}
		});

	}
	
	/**
	 * Looks up the package to promote for docID. If the name is non-empty, it opens that package's
	 * store page and records the click for the same store.
	 */
	public static void showCrossAd(final int docID, final int store) {

		theActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String pkgName = Crosspromotion.getLaunchUrl(theActivity, docID);
				if (pkgName.compareTo("") != 0) {
					showAppDownload(pkgName, store);
					Crosspromotion.updateClick(theActivity, pkgName, store);
				}
			}
		});
	}
	
	public static void showAppSharing(final String title, final String message,
			int store) {
		// Set on the calling thread, before the share runs later on the UI thread.
		games.DownloadStore = store;
		theActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				TiddaUtility.shareAppWithFriends(theActivity, title,
						message);
			}
		});
	}

	public static void showLearboard(String name, int value) {
	}

	AlertDialog waitDlg = null;
	/**
	 * adType 1 shows AppActivity's full-screen ad; any other value calls
	 * AppOpenManager.showAdIfAvailable.
	 */
	public static void showFSAds(final int adType) {
		theActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (adType == 1)
					AppActivity.adUtility.ShowFSAd();
					else
					AppOpenManager.showAdIfAvailable();
				
			}
		});
	}

	public static void showAds(final int i) {
	}
	public static void logFirebaseEvent(String id,String value) {
	}


	/**
	 * AppRater.market is set right away. The title and package are set on the UI thread just
	 * before app_launched is called with them.
	 */
	public static void showAppRating(final String title,final String pname,int mode) {
		AppRater.market  = mode;
		theActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AppRater.APP_TITLE = title;

				AppRater.APP_PNAME = pname;
				AppRater.app_launched(theActivity);
			}
		});
	}

	static TiddaRestService networkAdapter = null;

	public static void connectServer(String server, int port) {

	}

	public static void disconnectServer() {

	}

	public static void sendData(String message) {
	}

	void complain(String message) {
		alert("Error: " + message);
	}

	/**
	 * Builds and shows the dialog on the UI thread. It cannot be cancelled, so the OK button is
	 * the only way to close it.
	 */
	static void alert(final String message) {
		theActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(theActivity);
				builder.setMessage(message);
				builder.setNeutralButton("OK", null);
				builder.setCancelable(false);
				builder.create().show();
			}
		});
	}

	/**
	 * Logs each call and returns the path TiddaUtility gives for theActivity.
	 */
	public static String getFileDir() {
		Log.d("Tidda","getFileDir");
		return TiddaUtility.getFilePath(theActivity);
	}

	public static void showPrivacy() {
		TiddaUtility.showPrivacy(theActivity);
	}
	/**
	 * Passes the arguments unchanged to TiddaUtility.Encrypt; Decrypt below does the same for
	 * TiddaUtility.Decrypt.
	 */
	public static String Encrypt( String plainText, String _key, String _iv )
    {
		return TiddaUtility.Encrypt(plainText,_key, _iv);
    }
    
    public static String Decrypt( String cypherText, String _key, String _iv ) {
    	return  TiddaUtility.Decrypt(cypherText,_key, _iv);
    }

    
	/**
	 * Opens the ad-consent editor on the UI thread, labelled with the game's title.
	 */
	public static void ShowConsent() {
	
		theActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				TiddaPersonalizedAd.ShowModifyConsent(theActivity,"Grogi's world");
			}
		});
		
	}
	
	public static native void ApiInAppResponse(String message);

	public static boolean activityResult(int request, int response, Intent data) {
		return false;
	}

	public static void scheduledNotification1(int resID, int duration) {
	}

	public static void updateNotification() {
	}

	public static void checkMaxBonus(Context context, Intent intent) {
	}

	/**
	 * Starts at 20 and is overwritten with coins when showInAppPurchase receives store 5.
	 */
	public static int amazonNumber = 20;
	int googleNumber = 20;

	/**
	 * Runs on the UI thread. Store values 1, 2, 3 and 5 set market to that number, and 5 also
	 * stores coins in amazonNumber. Any other value, including 4, leaves both unchanged.
	 */
	public static void showInAppPurchase(final int store, final int coins) {

		theActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				if (store == 1) {
					market = 1;

				} else if (store == 2) {
					market = 2;
				} else if (store == 3) {
					market = 3;
					Log.d("inapp", "Amazon purchase");
				} else if (store == 4) {
				} else if (store == 5) {
					market = 5;
					amazonNumber = coins;
				}

			}
		});
	}
	/**
	 * Store last chosen by showInAppPurchase, starting at 1.
	 */
	public static int market = 1;

	public static void scheduledNotification(int resID, int duration, Context context) {
	}

	public static void showVideoAd(int incentive) {

	}

	public static void updateDownloadCount(String pkgName, String docID,
			int store) {

	}

	public static void destroy() {
	
	}

	static final int RC_REQUEST = 10001;
	public static boolean isVideoAd() {
		return false;
	}
	public static native void ApiInAppAdResponse(String message);

	public static void resume() {
	
	}

	/**
	 * Checks connectivity on a new thread and posts the result to native code through
	 * ApiNetworkConnect on the GL thread. An exception skips the callback.
	 */
	public static void getNetworkStatus() {
		new Thread() {

			public void run() {
				try {
					final boolean connected = checkInternetConnectivity();
					((Cocos2dxActivity)theActivity).runOnGLThread(new Runnable() {
						@Override
						public void run() {
							ApiNetworkConnect(connected);
						}
					});
				} catch (Exception e) {
				}
			}
		}.start();
	}	
	
			/**
			 * True only when an active network exists and reports connected. A null active network
			 * counts as offline.
			 */
			private static boolean checkInternetConnectivity() {
				NetworkInfo network = ((ConnectivityManager) theActivity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
				return network != null && network.isConnected();
			}
			private static native void ApiNetworkConnect(boolean connected);
			
			public static native void ApiLaunchMenuScreen(String id);
			/**
			 * Saves gift under the key bonustnotification. gift 1 then calls
			 * scheduledNotification; any other value cancels notification id 0.
			 */
			public static void setBonusNotification(final int gift) {
				// Points usageDB at Utility.dbPath before updateValue runs.
				usageDB.dbPath=Utility.dbPath;		
				usageDB.updateValue("bonustnotification",""+gift);
				if(gift == 1)
					FSAds.scheduledNotification(2, 0,theActivity);
				else
				{
					NotificationManager notificationManager = (NotificationManager) theActivity.getSystemService(Context.NOTIFICATION_SERVICE);
					notificationManager.cancel(0);

				}
					
				
			}	
			/**
			 * Posts ApiLaunchMenuScreen with the string "1" to the GL thread.
			 */
			public static void LaunchMenuScreen() {
				
				((Cocos2dxActivity)theActivity).runOnGLThread(new Runnable() {
					@Override
					public void run() {
						ApiLaunchMenuScreen(""+1);

					}
				});
				
			}
			/**
			 * Returns "1" when the saved personalized-ads flag is true. It returns "0" otherwise,
			 * including when the flag was never saved.
			 */
			public static String QueryConsent()
			{
				return theActivity.getSharedPreferences(TiddaPersonalizedAd.PREFS, Context.MODE_PRIVATE)
						.getBoolean(TiddaPersonalizedAd.PERSONALIZED, false) ? "1" : "0";
			}
			public static void bingoCommand(int cmd,String param)
			{}
			
		public static int isAppOpenAd() {
			return AppOpenManager.isAppOpenAd();

		}

		public static int isAppOpenAdEnabled() {
			return AppOpenManager.isAppOpenAdEnabled();
		}
		
		public void configDeveloperInfo(Hashtable<String,String>info) {
			
		}
		
		public static void initVideoAds(boolean value) {
			
		}
		
	public static void initChat() {
		
	}

	public static void sendChatMsg(String toUser,String message) {
		
	}

	
	public class scoreListner implements  ScoreListner{
		
		@Override
		public boolean dataReceived() {
		return true;
		}
		
		@Override
		public void updateScore(String jstring) {
		((Cocos2dxActivity)theActivity).runOnGLThread(new Runnable() {
					@Override
					public void run() {
					}
		});
		}
	@Override
	public void updateCoins(String id,short coins) {
		
    	// Waits 100 ms on the GL view's handler, then queues the inner Runnable onto the GL
    	// thread.
    	Cocos2dxGLSurfaceView.getInstance().postDelayed(new Runnable(){
  			@Override
  			public void run() {		    		
  				Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
    				@Override
    				public void run() {
    				}
  				});
  			}
  		}, 100);	    
	
	}
		
		@Override
		public void restoreJson(JSONObject user) {
			((Cocos2dxActivity)theActivity).runOnGLThread(new Runnable() {
				@Override
				public void run() {
				}
			});	
		}
		@Override
		public JSONObject getBackupJson() {
			JSONObject obj;
			try {
				obj = new JSONObject("");
			} catch (JSONException e) {
				obj =  new JSONObject();
				e.printStackTrace();
			}
			return obj;
	
		}
		
		@Override
		public void rankImproved(final String board) {
			((Cocos2dxActivity)theActivity).runOnGLThread(new Runnable() {
				@Override
				public void run() {
				}
			});	
		}
		@Override
		public void rankUpdate(final boolean improved,final String board) {
			((Cocos2dxActivity)theActivity).runOnGLThread(new Runnable() {
				@Override
				public void run() {
				}
			});	
		}
	}
	
	/**
	 * Sends jsondata as a POST for command on a new thread, then passes callbackHandler and the
	 * response text to ApiHTTPResponse on the GL thread. Any exception, such as a network failure,
	 * is swallowed, and then the callback is not made.
	 */
	public static void ExecuteRequest(final String command,final String jsondata,final String callbackHandler)
	{
		new Thread() {
		    public void run() {
		        try {  
		        	
		        	Log.d("Tidda rest",command);
		        	Log.d("Tidda rest",jsondata);
		        	
		        	TiddaRestService tc = new  TiddaRestService("games.studio.example");
		        	tc.port = 8200; 
		        	// Newlines are stripped before sending: "{\n\"a\":1\n}" becomes "{\"a\":1}".
		        	tc.jsonData = jsondata.replace("\n", "");	
		        	tc.executePostRequest(command);
		        	Log.d("Tidda  Out",tc.outJson);
		        	((Cocos2dxActivity)theActivity).runOnGLThread(new Runnable() {
						@Override
						public void run() {
							ApiHTTPResponse(callbackHandler,tc.outJson);
						}
					});
		        }catch(Exception e){}
		    }
		}.start();
	} 
	private static native void ApiHTTPResponse(String calback,String outJson);
	/**
	 * A single instance, created when the class loads, for callers that need an FSAds object
	 * rather than its static methods.
	 */
	public static FSAds selfObj =  new FSAds();

}
