/*
 * Shows the user's saved shipping addresses for the points shop and lets them pick, edit, add or
 * swipe-delete one. When opened with a product id, it can also order that product to the chosen
 * address. Every onResume asks ScoreShopHttp for the list, and the reply reaches handler, which
 * calls init to show the first page of up to ten rows and select the first. addresses holds the
 * full reply and tempaddresses the rows shown so far, built as a leading slice of addresses in the
 * same order, so a position means the same entry in both. The select* fields mirror the row whose
 * TAG is 1 and feed the edit screen and the order request, which is sent only after the confirm
 * dialog's OK.
 */
package com.calvolia.mscapp.carlife.scoreshop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.ScoreShopAddressItemAdapter;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.scoreshop.beans.ProductOrder;
import com.calvolia.mscapp.carlife.scoreshop.beans.ScoreShopMyAddress;
import com.calvolia.mscapp.carlife.scoreshop.dialog.ScoreShopDialogDoubleBtn;
import com.calvolia.mscapp.carlife.scoreshop.http.ScoreShopHttp;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout named here is applied by ViewUtils.inject in onCreate, not by a setContentView call.
 */
@ContentView(R.layout.activity_score_shop_address)
public class ScoreShopAddressActivity extends BaseActivity {

	/**
	 * These view fields are filled by ViewUtils.inject, so they stay null until onCreate has run
	 * it.
	 */
	@ViewInject(R.id.scoreshop_address_titleback_iv) private ImageView backiv;
	@ViewInject(R.id.scoreshop_address_bianji_tv) private TextView bianjiiv;
	@ViewInject(R.id.scoreshop_address_add_iv) private ImageView addiv;
	@ViewInject(R.id.scoreshop_address_show_lv) private SwipeMenuListView showlv;
	@ViewInject(R.id.scoreshop_address_save_fl) private FrameLayout orderfl;//立即下单按钮
	private ScoreShopHttp scoreShopHttp;
	
	/**
	 * Full list from the latest successful address reply; it is replaced on each fetch and shrunk
	 * locally when a row is deleted.
	 */
	private List<ScoreShopMyAddress> addresses;
	private List<ScoreShopMyAddress> tempaddresses;//初始化时界面只显示10条信息，当滑动到listview底部时 load more
	private int visibleLastIndex;   //可视项末尾位置
    private ScoreShopAddressItemAdapter addressItemAdapter;
    /**
     * The select* fields copy the selected row's values, with area codes trimmed. They are set by
     * refreshVisbilityTempAddressesFirstDefault and by item clicks, cleared when the selected row
     * is deleted, and read by the edit and order buttons.
     */
    private String selectId;
    private String selectName;
    private String selectAddress;
    private String selectPhone;
    private String selectEmainAddress;
    /**
     * Product id from the launching intent; a non-null value shows the order button, and it goes
     * unchanged into setOrder with shopPrice, proDuctName, pno and ptype.
     */
    private String pid;
    private String shopPrice;
    private String selectYouZhengBianMa;
	private String selectProvinceCode;
	private String selectProvinceName;
	private String selectCityCode;
	private String selectCityName;
	private String selectDistrictCode;
	private String selectDistrictName;
	
	private DialogUtils dialogUtils;
	/**
	 * Confirm dialog opened by the order button; its OK calls listener.dialogOk.
	 */
	private ScoreShopDialogDoubleBtn dialogDoubleBtn;
	
	private String proDuctName;
	private String pno;
	
	private String ptype;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// inject sets the ContentView layout and binds the ViewInject fields; initAndConn and
		// setListener use those views, so it must come first.
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		ActivityUtil.pushActivtity(this);
		initAndConn();
		setListener();
	}
	
	/**
	 * Reads the product extras and creates the helpers; the address list is fetched not here but
	 * in onResume, which runs after onCreate.
	 */
	private void initAndConn(){
		Intent i=getIntent();
		pid=i.getStringExtra("pid");
		shopPrice=i.getStringExtra("shopPrice");
		proDuctName=i.getStringExtra("proDuctName");
		pno=i.getStringExtra("pno");
		ptype=i.getStringExtra("ptype");
		// The order button appears only when a product id was passed, so opening this screen
		// without one just manages addresses.
		if(pid!=null){
			orderfl.setVisibility(View.VISIBLE);
		}else{
			orderfl.setVisibility(View.GONE);
		}
		
		dialogDoubleBtn=new ScoreShopDialogDoubleBtn(this, listener);
		
		addresses=new ArrayList<ScoreShopMyAddress>();
		scoreShopHttp=new ScoreShopHttp(this);
	}
	
	/**
	 * Rebuilds the list from a fresh reply: a new tempaddresses, a new adapter, the swipe delete
	 * menu and all list listeners. Because it runs on every successful fetch, coming back from the
	 * add or edit screen resets paging to ten rows and the selection to the first row.
	 */
	private void init(List<ScoreShopMyAddress> addresses){
		tempaddresses=new ArrayList<ScoreShopMyAddress>();
		initFirstAllDataToTempAddresses(addresses);
        addressItemAdapter=new ScoreShopAddressItemAdapter(this, tempaddresses);
        showlv.setAdapter(addressItemAdapter);
        
		/*初始化删除按钮样式*/
        SwipeMenuCreator creator=new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem deleteItem =new SwipeMenuItem(getApplicationContext());
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,0x3F,0x25)));
				// The menu has this single item, so its index in onMenuItemClick is 0; 90 dp is
				// converted to pixels by dp2px.
				deleteItem.setWidth(dp2px(90));
				deleteItem.setIcon(R.drawable.ic_delete);
				menu.addMenuItem(deleteItem);
			}
		};
		showlv.setMenuCreator(creator);
        setListViewListener();
	}
	
	//首次最多显示10条
	private void initFirstAllDataToTempAddresses(List<ScoreShopMyAddress> addresses){
		if(addresses.size()>10){
			for(int i=0;i<10;i++){
				tempaddresses.add(addresses.get(i));
			}
		}else{
			for(int i=0;i<addresses.size();i++){
				tempaddresses.add(addresses.get(i));
			}
		}
		refreshVisbilityTempAddressesFirstDefault();
	}
	
	//默认选中第一条地址
	private void refreshVisbilityTempAddressesFirstDefault(){
		if(tempaddresses.size()>0){
			for(int j=0;j<tempaddresses.size();j++){
				tempaddresses.get(j).setTAG(0);
			}
			tempaddresses.get(0).setTAG(1);
			Log.i("tag",tempaddresses.get(0).getTAG()+"==1==");
			selectId=tempaddresses.get(0).getId();
			selectName=tempaddresses.get(0).getName();
			selectAddress=tempaddresses.get(0).getAddress();
			selectPhone=tempaddresses.get(0).getPhone();
			selectEmainAddress=tempaddresses.get(0).getEmainAddress();
			selectYouZhengBianMa = tempaddresses.get(0).getYouZhengBianMa();
			// Each code keeps only the text after its first '-': "ab-12" gives "12". With no '-',
			// indexOf returns -1, so substring(0) keeps the whole string.
			selectProvinceCode=tempaddresses.get(0).getProvinceCode().substring(tempaddresses.get(0).getProvinceCode().indexOf("-")+1);
			selectProvinceName=tempaddresses.get(0).getProvinceName();
			selectCityCode=tempaddresses.get(0).getCityCode().substring(tempaddresses.get(0).getCityCode().indexOf("-")+1);
			selectCityName=tempaddresses.get(0).getCityName();
			selectDistrictCode=tempaddresses.get(0).getDistrictCode().substring(tempaddresses.get(0).getDistrictCode().indexOf("-")+1);
			selectDistrictName=tempaddresses.get(0).getDistrictName();
		}
	}
	
	/**
	 * Scales dp by the screen density and truncates, e.g. 90 dp at density 1.5 gives 135 px.
	 */
	private int dp2px(int dp) {
	    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
	                getResources().getDisplayMetrics());
	}
	
	//滑动到底部可以 load more（）
	private void setListViewListener() {
        // Loads more rows only when scrolling stops with the last shown row on screen, appending
        // up to ten more from addresses.
        showlv.setOnScrollListener(new AbsListView.OnScrollListener() {
             
            @Override
            public void onScrollStateChanged(AbsListView arg0, int scrollState) {
                     //滚到最后一行  
                    if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE  
                            && visibleLastIndex == addressItemAdapter.getCount()){  
                        
                    	// Example: 25 addresses with 10 shown: 15 remain, more than 10, so indices
                    	// 10 to 19 are added; next time 5 remain, so the else branch adds 20 to
                    	// 24. Once everything is shown, temp equals the size and nothing happens.
                    	int temp=tempaddresses.size();
                		int temps=temp+10;
                		if(temp<addresses.size()){
                    		if(addresses.size()-temp>10){
                        		for(;temp<temps;temp++){
                        			// Null entries are skipped, so a page can grow by fewer than
                        			// ten.
                        			if(addresses.get(temp)!=null){
                        				tempaddresses.add(addresses.get(temp));
                        			}
                        		}
                        	}else{
                        		for(;temp<addresses.size();temp++){
                        			if(addresses.get(temp)!=null){
                        				tempaddresses.add(addresses.get(temp));
                        			}
                        		}
                        	}
            	            // setData gets the same list the adapter already holds;
            	            // notifyDataSetChanged is what makes the new rows appear.
            	            addressItemAdapter.setData(tempaddresses);
            	            addressItemAdapter.notifyDataSetChanged();//刷新ListView
                		}

                    }  
				}
			// visibleLastIndex is one past the last visible position, so it equals getCount
			// exactly when the last row is on screen.
			@Override  
           public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {  
                 //计算可见条目的末尾位置  
               visibleLastIndex = firstVisibleItem + visibleItemCount;  
             }
    		});
        
        //删除
        showlv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				switch(index){
				// position indexes both lists alike because tempaddresses is the leading part of
				// addresses. The delete request is sent and the row is dropped locally at once;
				// the reply in handler only shows a toast.
				case 0:
					//删除地址
					scoreShopHttp.deleteAddress(handler, addresses.get(position).getId());
					boolean b=false;
					// If the deleted row was the selected one, the selection is cleared and, after
					// removal, the first remaining row is selected; deleting another row keeps the
					// current selection.
					if(addresses.get(position).getTAG()==1){
						selectId=null;
						selectName=null;
						selectAddress=null;
						selectPhone=null;
						selectEmainAddress=null;
						selectYouZhengBianMa = null;
						selectProvinceCode=null;
						selectProvinceName=null;
						selectCityCode=null;
						selectCityName=null;
						selectDistrictCode=null;
						selectDistrictName=null;
						b=true;
					}
					// Both lists must lose the row before the reselect, so that
					// refreshVisbilityTempAddressesFirstDefault reads the remaining first row.
					addresses.remove(position);
					tempaddresses.remove(position);
					if(b==true){
						refreshVisbilityTempAddressesFirstDefault();
					}
					addressItemAdapter.notifyDataSetChanged();
					break;
					}
				return false;
			}
		});
        
       /*选择地址*/
        showlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressLint("ResourceAsColor")
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the clicked position in tempaddresses. After this loop exactly one shown
				// row has TAG 1, and its fields are copied with the same code trimming as on first
				// load.
				for(int j=0;j<tempaddresses.size();j++){
				tempaddresses.get(j).setTAG(0);
				}
				tempaddresses.get(arg2).setTAG(1);
				Log.i("tag",tempaddresses.get(arg2).getTAG()+"==1==");
	            addressItemAdapter.setData(tempaddresses);
	            addressItemAdapter.notifyDataSetChanged();
	            selectId=tempaddresses.get(arg2).getId();
				selectName=tempaddresses.get(arg2).getName();
				selectAddress=tempaddresses.get(arg2).getAddress();
				selectPhone=tempaddresses.get(arg2).getPhone();
				selectEmainAddress=tempaddresses.get(arg2).getEmainAddress();
				selectYouZhengBianMa = tempaddresses.get(arg2).getYouZhengBianMa();
				selectProvinceCode = tempaddresses.get(arg2).getProvinceCode().substring(tempaddresses.get(arg2).getProvinceCode().indexOf("-")+1);
				selectProvinceName = tempaddresses.get(arg2).getProvinceName();
				selectCityCode = tempaddresses.get(arg2).getCityCode().substring(tempaddresses.get(arg2).getCityCode().indexOf("-")+1);
				selectCityName = tempaddresses.get(arg2).getCityName();
				selectDistrictCode = tempaddresses.get(arg2).getDistrictCode().substring(tempaddresses.get(arg2).getDistrictCode().indexOf("-")+1);
				selectDistrictName = tempaddresses.get(arg2).getDistrictName();
			}
		});
    }
	
	private void setListener(){
		backiv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		  // Needs a selection with name, address, phone, postcode and email. The id is sent under
		  // the key "add", and only area names, not codes, are passed. The list is refetched in
		  // onResume on return.
		  bianjiiv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if(selectName==null||selectAddress==null||selectPhone==null||selectYouZhengBianMa == null||selectEmainAddress==null){
						Toast.makeText(ScoreShopAddressActivity.this, "请先选择需要修改的地址", Toast.LENGTH_SHORT).show();
					}else{
						Intent i=new Intent(ScoreShopAddressActivity.this,ScoreShopAddAddressActivity.class);
						i.putExtra("add", selectId);
						i.putExtra("name", selectName);
						i.putExtra("address", selectAddress);
						i.putExtra("phone", selectPhone);
						i.putExtra("YouZhengBianMa", selectYouZhengBianMa);
						i.putExtra("mail", selectEmainAddress);
						i.putExtra("selectProvinceName", selectProvinceName);
						i.putExtra("selectCityName", selectCityName);
						i.putExtra("selectDistrictName", selectDistrictName);
						i.putExtra("title", "编辑收货地址");
						startActivity(i);
					}
				}
			});
		  
		  // Opens the same form with no extras, as a blank new address.
		  addiv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent i=new Intent(ScoreShopAddressActivity.this,ScoreShopAddAddressActivity.class);
					startActivity(i);
				}
			});
		  
		  // Checks name, address, phone, pid, shopPrice and the six area fields for null or empty,
		  // showing the same incomplete-data toast for any gap. Email and postcode are not checked
		  // here. If all pass, it opens the confirm dialog instead of ordering directly.
		  orderfl.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Log.i("tag" ,
						"selectName="+selectName
						+" selectAddress="+selectAddress
						+" selectPhone="+selectPhone
						+" selectEmainAddress="+selectEmainAddress
						+" pid="+pid
						+" shopPrice="+shopPrice
						+" selectYouZhengBianMa="+selectYouZhengBianMa
						+" selectProvinceCode="+selectProvinceCode
						+" selectProvinceName="+selectProvinceName
						+" selectCityCode="+selectCityCode
						+" selectCityName="+selectCityName
						+" selectDistrictCode="+selectDistrictCode
						+" selectDistrictName="+selectDistrictName);
						if( selectName==null||selectName.equals("") ){
							Toast.makeText(ScoreShopAddressActivity.this, "数据不全", Toast.LENGTH_SHORT).show();
						}else if(selectAddress==null||selectAddress.equals("")){
							Toast.makeText(ScoreShopAddressActivity.this, "数据不全", Toast.LENGTH_SHORT).show();
						}else if(selectPhone==null||selectPhone.equals("")){
							Toast.makeText(ScoreShopAddressActivity.this, "数据不全", Toast.LENGTH_SHORT).show();
						}else if(pid==null||pid.equals("")){
							Toast.makeText(ScoreShopAddressActivity.this, "数据不全", Toast.LENGTH_SHORT).show();
						}else if(shopPrice==null||shopPrice.equals("")){
							Toast.makeText(ScoreShopAddressActivity.this, "数据不全", Toast.LENGTH_SHORT).show();
						}else if(selectProvinceCode==null||selectProvinceCode.equals("")){
							Toast.makeText(ScoreShopAddressActivity.this, "数据不全", Toast.LENGTH_SHORT).show();
						}else if(selectProvinceName==null||selectProvinceName.equals("")){
							Toast.makeText(ScoreShopAddressActivity.this, "数据不全", Toast.LENGTH_SHORT).show();
						}else if(selectCityCode==null||selectCityCode.equals("")){
							Toast.makeText(ScoreShopAddressActivity.this, "数据不全", Toast.LENGTH_SHORT).show();
						}else if(selectCityName==null||selectCityName.equals("")){
							Toast.makeText(ScoreShopAddressActivity.this, "数据不全", Toast.LENGTH_SHORT).show();
						}else if(selectDistrictCode==null||selectDistrictCode.equals("")){
							Toast.makeText(ScoreShopAddressActivity.this, "数据不全", Toast.LENGTH_SHORT).show();
						}else if(selectDistrictName==null||selectDistrictName.equals("")){
							Toast.makeText(ScoreShopAddressActivity.this, "数据不全", Toast.LENGTH_SHORT).show();
						}else{
						dialogDoubleBtn.show("确定购买此商品?");
						}
					}
				});
	}
	
	/**
	 * Runs only on confirm. It first reports an event through CCHUtil with mOkHttpUtils, a fixed
	 * code and the selected address with a fixed suffix. It then sends the order with the current
	 * select* values and the intent extras; the result comes back to handler.
	 */
	private ScoreShopDialogDoubleBtn.dialogListener listener=new  ScoreShopDialogDoubleBtn.dialogListener() {

		@Override
		public void dialogOk() {
			CCHUtil.instance.cch(mOkHttpUtils, "PA012010", "", selectAddress+"§NULL");
			scoreShopHttp.setOrder(handler, pid, selectName, selectAddress, 
					selectPhone,selectEmainAddress,shopPrice,
					selectYouZhengBianMa,selectProvinceCode,selectProvinceName,
					selectCityCode,selectCityName,selectDistrictCode,selectDistrictName,proDuctName,pno,selectId,ptype);
		}
	};
	
	@Override
	//每次回到界面时重新获取地址
		public void onResume() {
			super.onResume();
			// handler cancels this animation only for a non-empty list; an empty or failed reply
			// calls LoadingNoData with the no-address message instead.
			scoreShopHttp.getAddress(handler);
			DialogUtils.showLoadingAnim(this);
		}
	
	/**
	 * Created on the main thread, so ScoreShopHttp replies are handled there: msg.what picks the
	 * case and msg.obj carries the address list or the ProductOrder.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Macro.SCORESHOPGETADDRESSSUC:
				// A non-empty list rebuilds the screen through init; an empty or null one leaves
				// the rows as they are and shows the no-address message.
				addresses=(List<ScoreShopMyAddress>) msg.obj;
				if(addresses!=null&& !addresses.isEmpty()){
					DialogUtils.cancleLoadingAnim(ScoreShopAddressActivity.this);
					init(addresses);
				}else{
					DialogUtils.LoadingNoData(ScoreShopAddressActivity.this, "您还没有添加收货地址");
				}
				break;
			case Macro.SCORESHOPGETADDRESSFAI:
				DialogUtils.LoadingNoData(ScoreShopAddressActivity.this, "您还没有添加收货地址");
				break;
			case Macro.SCORESHOPDELETEADDRESSSUC:
				Toast.makeText(ScoreShopAddressActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
				break;
			case Macro.SCORESHOPDELETEADDRESSFAI:
				Toast.makeText(ScoreShopAddressActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
				break;
				
			case Macro.SCORESHOPORDERSUC:
				ProductOrder product = (ProductOrder) msg.obj;
				String ret = product.getRet();
				// Only ret equal to "Y" counts as success and closes the screen; otherwise the
				// server's errMsg is shown if present, else a generic busy message.
				if (!TextUtils.isEmpty(ret) && ret.equals("Y")) {
					Toast.makeText(ScoreShopAddressActivity.this, "下单成功", Toast.LENGTH_SHORT).show();
					finish();
				}else{
					String errMsg = product.getErrMsg();
					if (!TextUtils.isEmpty(errMsg)) {
						Toast.makeText(ScoreShopAddressActivity.this, errMsg, Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(ScoreShopAddressActivity.this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case Macro.SCORESHOPORDERFAI:
				Toast.makeText(ScoreShopAddressActivity.this, "下单失败", Toast.LENGTH_SHORT).show();
				break;
			// RELOGIN opens the re-login dialog; unknown codes fall to default and are ignored.
			case Macro.RELOGIN:
				DialogUtils.showReLoginDialog(ScoreShopAddressActivity.this);
				break;
			default:
				break;
			}
		}
	};

	
}
