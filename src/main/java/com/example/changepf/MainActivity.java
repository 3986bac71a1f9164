/*
 * The main screen asks the server whether the system is under maintenance. Only a "success" reply
 * shows the first tab's fragment and lets bottom-bar tab selections swap fragments into the
 * content frame; any other result hides the frame and shows the server's message in Tip. onCreate
 * also starts OCR token setup from a license file, seeds shared preferences, requests camera and
 * storage permissions and checks for an app update. The isok flag is shared between the network
 * callback, which sets it, and the tab listener, which reads it.
 */
package com.example.changepf;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.changepf.add.Fragment_three;
import com.example.changepf.home.Fragment_four;
import com.example.changepf.home.Fragment_one;
import com.example.changepf.update.UpdateManager;
import com.example.changepf.utils.BaseActivity;
import com.example.changepf.utils.ExitAppUtils;
import com.example.changepf.utils.HttpUtils1;
import com.example.changepf.warn.Fragment_two;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;

import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * Generates MainActivityPermissionsDispatcher, which onCreate uses to request the permissions
 * listed on getPermission.
 */
@RuntimePermissions
public class MainActivity extends BaseActivity {
	
		/**
		 * Starts false, so tab taps do nothing until getIsUpdating's reply sets it to true.
		 */
		private boolean isok;
	
		private BottomBar mBottomBar;
	    private Fragment_one mFragment1;
	    private Fragment_two mFragment2;
	    private Fragment_three mFragment3;
	    private Fragment_four mFragment4;
		   private FrameLayout fragmentContent;

	   	private boolean hasGotToken = false;
	   	private TextView Tip;
	   	/**
	   	 * Default text for Tip, used when the reply carries no errorMsg. A failure reply
	   	 * overwrites it with the server's errorMsg.
	   	 */
	   	private String erromsg="系统维护升级中...";

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_main);
	        Tip=findViewById(R.id.tip);
	        fragmentContent=findViewById(R.id.fragment_content);
	        
	         
	        // The reply's callback passes mFragment1 to showFragment, and mFragment1 is assigned
	        // further down this method.
	        getIsUpdating();
	        initAccessTokenLicenseFile();
	        SPUtils spUtils = SPUtils.getInstance("text");
	    	// "status" is reset to "-1" on every creation. "phone" is set to "0" only when it is
	    	// missing or empty, so a stored phone value survives.
	    	spUtils.put("status", "-1");
	    	String pf=spUtils.getString("phone");
	    	 if(pf==null||pf.isEmpty()) {
	    		 spUtils.put("phone","0");
	    	 }
	    		
	        	// The generated dispatcher requests CAMERA and WRITE_EXTERNAL_STORAGE.
	        	// getPermission has an empty body, so a grant starts nothing further here.
	        	MainActivityPermissionsDispatcher.getPermissionWithPermissionCheck(this);

   
		         new UpdateManager(this).checkUpdateInfo();
	 
	        
	        //初始化 Fragment
	        mFragment1 = new Fragment_one();
	        mFragment2 = new Fragment_two();
	        mFragment3 = new Fragment_three();        
	        mFragment4 = new Fragment_four();                
	      

	        //初始化 BottomBar
	        mBottomBar=findViewById(R.id.bottomBar);

	        mBottomBar.setOnTabSelectListener(new OnTabSelectListener() {
	            @Override
	            public void onTabSelected(@IdRes int tabId) {
	            	
	            	// Ignores every tab selection, including the bar's initial one, while the
	            	// server has not reported success.
	            	if(isok==false) {
	            		return;
	            	}
	            	 		             
	                switch (tabId) {
	                 
	                    case R.id.tab_recents:
	                        showFragment(mFragment1);
	                        break;
	                    case R.id.tab_nearby:
	                        showFragment(mFragment2);
	                        break;
	                    case R.id.tab_add:
	                        showFragment(mFragment3);
	                        break;
	                    case R.id.tab_shangbao:
	                        showFragment(mFragment4);
	                        break;
	                  
	                    default:
	                        break;
	                }
	            }
	        });
	        
  
	        
	    }
	    
	    private void getIsUpdating() {
	    	String[] parmnames={""};
	    	Object[] parms={""};
	    	new HttpUtils1(this).send_request("IsUpdating",parmnames,parms,new HttpUtils1.callBack(){
				@Override
				public void sucess(String str) {
           		 // On a null or blank reply, isok and both views keep their current state.
           		 if(str==null||str.trim().isEmpty()) {
        			return;
        		}
        		
        		// getString throws when "result" or "errorMsg" is absent, so a success reply must
        		// still carry an errorMsg key. A thrown exception leaves isok unchanged, and the
        		// view update below still runs.
        		try {
        			
                        JSONObject jsonObject = new JSONObject(str);
                    	String result=jsonObject.getString("result");
                    	String errorMsg=jsonObject.getString(
                    			"errorMsg"
                    			);
                     // Only "success", after trimming, counts; for example, " success " passes but
                     // "Success" fails.
                     if(result.trim().equals("success")) {
                     isok=true;
                     }else {
                     	isok=false;
                    	 erromsg=errorMsg ;
                     }

        		}catch(Exception e) {e.toString();}
        		
        		if(isok) {
        			fragmentContent.setVisibility(View.VISIBLE);
        			Tip.setVisibility(View.GONE);
        			showFragment(mFragment1);
        		}
        		
        		else {
        			fragmentContent.setVisibility(View.GONE);
        			Tip.setVisibility(View.VISIBLE);
        			Tip.setText(erromsg);
        			
        		}
				}
	    		
	    	});
	    	
	    }
	    //根据传入的 Fragment 切换
	    private void showFragment(Fragment fragment) {
	        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
	        ft.replace(R.id.fragment_content, fragment);
	        // replace removes whatever fragment is in the frame. The four instances are reused on
	        // each switch. Allowing state loss keeps the commit from throwing when the reply
	        // arrives after the activity's state is saved.
	        ft.commitAllowingStateLoss();
	    }

	    private void initAccessTokenLicenseFile() {
	        // Reads the "aip.license" asset; a successful callback sets hasGotToken, which only
	        // checkTokenStatus reads.
	        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
	            @Override
	            public void onResult(AccessToken accessToken) {
	                hasGotToken = true;
	            }

	            @Override
	            public void onError(OCRError error) {
	                error.printStackTrace();
	                // The returned flag is ignored; the call only toasts when no token has been
	                // obtained yet.
	                checkTokenStatus();
	              

	            }
	        }, "aip.license", getApplicationContext());
	    }
	    private boolean checkTokenStatus() {
	        if (!hasGotToken) {
	            ToastUtils.showShort("token还未成功获取");
	        }
	        return hasGotToken;
	    }


	    @Override
	    protected void onDestroy() {
	 
            // Releases the OCR instance that initAccessTokenLicenseFile set up in onCreate.
            super.onDestroy();
            // 释放内存资源
            OCR.getInstance(this).release();
	    }
	    
	    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
	    	void getPermission() {
	    		
	    	}
	    

	    	 @Override
	    	    public void onBackPressed() {
	    	        // Back presses go to ExitAppUtils instead of the default finish.
	    	        ExitAppUtils.ExitApp(this);

	    	    }
	    	
 
	   
	   
	   
  
}
