/*
 * Lets the user manage their stock groups: it loads them from the server, shows them in a
 * drag-sortable list, and lets the user create, rename, reorder, hide or delete them. All visible
 * rows live in groupList, which is shared by reference with the adapter, so each operation changes
 * that list and then calls notifyDataSetChanged. completeList keeps the full server list,
 * including the group named "我的自选", and is what gets saved as tab-title JSON. map holds the rows
 * checked for deletion and drives the delete and select-all labels. After each server-side change
 * a RefreshTabEvent is posted so other screens reload their tabs.
 */
package com.sina.lcs.quotation.optional.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.pelredex.LcsEventClick;
import com.pelredex.LcsReporter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.MyStockConstantsKt;
import com.sina.lcs.aquote.application.BaseActivity;
import com.sina.lcs.aquote.event.RefreshTabEvent;
import com.sina.lcs.baseui.dslv.DragSortListView;
import com.sina.lcs.lcs_quote_service.arouter.LcsQuotationHttpServiceHelper;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.MGroupModel;
import com.sina.lcs.quotation.optional.dialog.OptionDialogUtil;
import com.sina.lcs.quotation.optional.net.APIClient;
import com.sina.lcs.quotation.optional.net.ConsumerError;
import com.sina.lcs.quotation.optional.net.ConsumerResult;
import com.sina.lcs.quotation.optional.net.IMOptStockImpl;
import com.sina.lcs.quotation.util.QuotationHelper;
import com.sina.licaishi.commonuilib.dialog.CenterEditLimitDialog;
import com.sina.licaishi.commonuilib.dialog.CenterTitleDialog;
import com.sina.licaishi.commonuilib.dialog.DialogUtil;
import com.pelrezo.framework.network.DataWrapper;
import com.pelrezo.framework.network.httpserver.DataViewModel;
import com.pelrezo.framework.network.httpserver.Domain;
import com.pelrezo.framework.network.httpserver.IView;
import com.pelrezo.framework.network.httpserver.RetrofitUtil;
import com.pelrezo.framework.network.volley.MessageEvent;
import com.pelrezo.framework.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class OptionStockGroupEditActivity extends BaseActivity implements View.OnClickListener {

	public NBSTraceUnit _nbs_trace;

	private RelativeLayout layout_empty;
	private RelativeLayout optionlayout;
	private LinearLayout layoutAdd;
	/** 添加 */
	private TextView tv_empty_add;
	private DragSortListView option_listview;
	private RelativeLayout rl_all;

	private View rootView;
	private ImageView iv_back;
	private TextView tv_all;
	private TextView tv_delete;
	private TextView tv_group_name;
	private CheckedTextView ctv_all;

	private StockSortListAdapter adapter;

	// 自选股
	private List<MGroupModel> groupList = new ArrayList<>();
	/**
	 * Holds every group the server returned, including "我的自选", in server order; groupList above is
	 * the same list minus that group, and both hold the same model objects, so editing a model in
	 * one also changes it in the other.
	 */
	private List<MGroupModel> completeList = new ArrayList<>();
	/**
	 * Checked groups keyed by group_id; its size is compared with groupList.size() to decide
	 * whether "select all" is on, and its keys become the comma-joined ids sent for deletion.
	 */
	private Map<String, MGroupModel> map = new HashMap<>();
	/**
	 * The group passed in through startAction; after a delete it is compared with the deleted ids
	 * to decide whether to switch the selection back to "我的自选".
	 */
	private MGroupModel mGroupModel;
	private List<MGroupModel> myStockGroupInfo;

	/** Opens the group screen on the given group (the "groupModel" extra getIntentData reads). */
	public static void startAction(Context context, MGroupModel groupModel) {
		Intent intent = new Intent(context, OptionStockGroupEditActivity.class);
		intent.putExtra("groupModel", groupModel);
		context.startActivity(intent);
	}

	/**
	 * Order matters: the intent extra is read first, views and the adapter are built before the
	 * listeners are attached, and the list is requested last because its callback writes to those
	 * views and to the adapter.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lcs_quotation_activity_stock_group);
		if (getSupportActionBar() != null) {
			getSupportActionBar().hide();
		}
		getIntentData();
		initView();
		setViewListener();
		getStockGroupList();
		NBSAppInstrumentation.activityCreateEndIns();
	}

	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	public void onPause() {
		super.onPause();
	}

	/**
	 * Reads the group that startAction put in the intent; the log line reads its fields directly,
	 * so the activity expects that extra to be present.
	 */
	private void getIntentData() {
		mGroupModel = (MGroupModel) getIntent().getSerializableExtra("groupModel");
		Log.e("TAG", "intent==mGroupModel==" + mGroupModel.group_name + "--" + mGroupModel.group_id);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initView() {
		rootView = findViewById(R.id.rootView);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_all = (TextView) findViewById(R.id.stocl_cancel);
		ctv_all = (CheckedTextView) findViewById(R.id.ctv_all);
		rl_all = (RelativeLayout) findViewById(R.id.rl_all);
		layoutAdd = (LinearLayout) findViewById(R.id.stocl_add);
		tv_empty_add = (TextView) findViewById(R.id.tv_add);
		tv_delete = (TextView) findViewById(R.id.stocl_detele);
		option_listview = (DragSortListView) findViewById(R.id.stock_option_listview);
		optionlayout = (RelativeLayout) findViewById(R.id.stock_optionlayout);
		layout_empty = (RelativeLayout) findViewById(R.id.layout_empty);
		// The adapter is backed by groupList itself, so resetTabtitle refills that same instance
		// instead of replacing it; a new list would leave the adapter showing stale data.
		adapter = new StockSortListAdapter(groupList);
		option_listview.setAdapter(adapter);
	}

	private void setViewListener() {
		option_listview.setDropListener(onDrop);
		iv_back.setOnClickListener(this);
		rl_all.setOnClickListener(this);
		tv_delete.setOnClickListener(this);
		layoutAdd.setOnClickListener(this);
		tv_empty_add.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// Each branch is matched by view id; the analytics enter/exit calls wrap the whole
		// dispatch.
		if (v.getId() == R.id.iv_back) {
			finish();
		} else if (v.getId() == R.id.rl_all) {
			// Select-all toggle: if every visible group is already checked (sizes equal), the
			// selection is cleared; otherwise every group except "我的自选" is checked, e.g. 3 groups
			// with 1 checked become 3 checked, and the label reads "删除(3)".
			int allSize = groupList.size();
			int mapSize = map.size();
			if (allSize == mapSize) {
				tv_all.setText("全选");
				ctv_all.setChecked(false);
				tv_delete.setTextColor(getResources().getColor(R.color.quote_color_gray));
				tv_delete.setText("删除");
				map.clear();
			} else {
				for (int i = 0; i < groupList.size(); i++) {
					MGroupModel mGroupModel = groupList.get(i);
					// Keeps the default group out of the selection, since its row hides its
					// checkbox.
					if (!TextUtils.equals(mGroupModel.group_name, "我的自选")) {
						map.put(mGroupModel.group_id, mGroupModel);
					}
				}
				int checkedCount = map.size();
				tv_delete.setTextColor(getResources().getColor(R.color.quote_color_ff2929));
				tv_delete.setText("删除(" + checkedCount + ")");
				tv_all.setText("取消");
				ctv_all.setChecked(true);
			}
			LcsReporter.report(new LcsEventClick().eventName("自选-分组管理-全选点击"));
			adapter.notifyDataSetChanged();
		} else if (v.getId() == R.id.stocl_add) {
			LcsReporter.report(new LcsEventClick().eventName("自选-分组管理-新建分组点击"));
			addGroupDialog();
		} else if (v.getId() == R.id.tv_add) {    // 添加
			addGroupDialog();
		} else if (v.getId() == R.id.stocl_detele) {
			LcsReporter.report(new LcsEventClick().eventName("自选-分组管理-删除点击"));
			// Deleting needs at least one checked group; an empty selection only shows a toast.
			if (!map.isEmpty()) {
				showDeleteDialog();
			} else {
				ToastUtil.showMessage("没有勾选");
			}

		}
		NBSActionInstrumentation.onClickEventExit();
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	private void addGroupDialog() {
		// If the navigator sends the user to log in, no dialog is shown.
		if (QuotationHelper.getInstance().getNavigator().isToLogin(this)) {
			return;
		}
		DialogUtil.showCenterLimitedEditDialog(this, "新建分组", "最多输入10个字", "", 10, new DialogUtil.EditLimitDialogCallback() {
			@Override
			public void sure(CenterEditLimitDialog dialog, EditText et, View v, String content) {
				try {
					// An empty name creates nothing, but the dialog is still dismissed; the dialog
					// itself limits input to 10 characters.
					if (!content.isEmpty()) {
						addStockGroup(content);
					}
					dialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void cancel(View v) {
			}
		});
	}

	/**
	 * 弹出确认框
	 */
	private void showDeleteDialog() {

		DialogUtil.showCenterTitleDialog(this, "确认删除该分组？", new DialogUtil.TitleDialogCallback() {
			@Override
			public void sure(CenterTitleDialog dialog, View v) {
				// The non-empty check guarantees the builder holds at least one "id," pair, so
				// dropping the last character never gives a negative substring end.
				if (map != null && !map.isEmpty()) {
					Set<String> set = map.keySet();
					Iterator<String> it = set.iterator();
					StringBuilder groupIdsBuilder = new StringBuilder();
					while (it.hasNext()) {
						groupIdsBuilder.append(it.next());
						groupIdsBuilder.append(",");
					}

					// Strips the trailing comma, e.g. ids 12 and 34 give "12,34," and then
					// "12,34"; the id order follows HashMap iteration, not list order.
					String group_ids = groupIdsBuilder.toString().substring(0, groupIdsBuilder.toString().length() - 1);

					deleteStockGroup(group_ids);
				}
			}

			@Override
			public void cancel(CenterTitleDialog dialog, View v) {

			}
		});
	}

	/**
	 * After a drag ends, the local order is updated first and the whole new order is then pushed
	 * to the server.
	 */
	private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {

		@Override
		public void drop(int from, int to) {
			LcsReporter.report(new LcsEventClick().eventName("自选-分组管理-分组项拖动点击"));
			sortData(from, to);
			syncStockGroup();
		}

	};

	/**
	 * Moves one row by removing it and inserting it at the target index, e.g. [A,B,C] with from=0
	 * and to=2 becomes [B,C,A]; positions are adapter positions, which match groupList because the
	 * adapter wraps it.
	 */
	public void sortData(int from, int to) {
		if (null != groupList && groupList.size() > 0) {
			MGroupModel item = groupList.get(from);
			groupList.remove(from);
			groupList.add(to, item);
		}
		adapter.notifyDataSetChanged();

		EventBus.getDefault().post(new RefreshTabEvent(3));
	}

	/**
	 * 加载分组列表
	 */
	private void getStockGroupList() {
		// A non-empty list shows the editor and fills both lists without posting a refresh event;
		// a null or empty list shows the empty layout with its add button instead.
		Disposable disposable = IMOptStockImpl.getOptionStockController().getStockGroupList().subscribe(new ConsumerResult<List<MGroupModel>>() {
			@Override public void accept(List<MGroupModel> list) {
				if (list != null && list.size() > 0) {
					layout_empty.setVisibility(View.GONE);
					optionlayout.setVisibility(View.VISIBLE);
					resetTabtitle(list, false);
				}else{
					layout_empty.setVisibility(View.VISIBLE);
					optionlayout.setVisibility(View.GONE);
				}
			}
		}, new ConsumerError<Throwable>() {
			@Override public void onError(int code, String msg) {
				ToastUtil.showMessage(msg);
			}
		});
		// The subscription is added to the activity's composite so it is tracked with the others.
		compositeDisposable.add(disposable);
	}

	/**
	 * 自选股分组排序
	 */
	private void syncStockGroup() {
		// Returns on an empty list because the trailing-comma trim below would otherwise compute
		// an end index of -1.
		if (groupList == null || groupList.isEmpty()) {
			return;
		}

		StringBuilder groupIdsBuilder = new StringBuilder();
		for (MGroupModel groupModel : groupList) {
			groupIdsBuilder.append(groupModel.group_id);
			groupIdsBuilder.append(",");
		}

		// Sends the ids in current groupList order, e.g. "34,12"; the default group is not in
		// groupList, so it is never part of this order.
		String group_ids = groupIdsBuilder.toString().substring(0, groupIdsBuilder.toString().length() - 1);

		// The returned list is ignored; only a failure is shown, in an error dialog.
		Disposable disposable = IMOptStockImpl.getOptionStockController().syncStockGroupList(group_ids).subscribe(new ConsumerResult<List<MGroupModel>>() {
			@Override public void accept(List<MGroupModel> list) {

			}
		}, new ConsumerError<Throwable>() {
			@Override public void onError(int code, String msg) {
				OptionDialogUtil.showErrorDialog(msg);
			}
		});
		compositeDisposable.add(disposable);
	}

	/**
	 * Row views come from ArrayAdapter, which inflates the row layout and writes each item's text
	 * into the hidden tv_invisible view; this subclass then binds the visible widgets.
	 */
	private class StockSortListAdapter extends ArrayAdapter<MGroupModel> {

		public StockSortListAdapter(List<MGroupModel> list) {
			super(OptionStockGroupEditActivity.this, R.layout.lcs_quotation_list_item_groupedit, R.id.tv_invisible, list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = super.getView(position, convertView, parent);

			// A returned view that differs from convertView was freshly inflated, so only then is
			// a ViewHolder built and attached; recycled rows reuse their tag.
			if (v != convertView && v != null) {
				ViewHolder mHolder = new ViewHolder();
				mHolder.tv_group_name = (TextView) v.findViewById(R.id.tv_group_name);
				mHolder.layout_edit = (RelativeLayout) v.findViewById(R.id.layout_edit);
				mHolder.switchbutton = (Switch) v.findViewById(R.id.switchbutton);
				mHolder.layout_switchbutton = (RelativeLayout) v.findViewById(R.id.layout_switchbutton);
				mHolder.checkedTextView = (CheckedTextView) v.findViewById(R.id.stockcheckbox);
				mHolder.check_layout = (LinearLayout) v.findViewById(R.id.check_layout);
				v.setTag(mHolder);
			}
			MGroupModel mGroupModel = getItem(position);
			ViewHolder holder = (ViewHolder) v.getTag();

			String groupName = mGroupModel.group_name;

			if (TextUtils.isEmpty(groupName)) {
				groupName = "--";
			}

			// The "我的自选" row hides its checkbox, edit button and switch, so it can't be selected,
			// renamed or hidden here.
			if (groupName.equals("我的自选")) {
				holder.checkedTextView.setVisibility(View.INVISIBLE);
				holder.layout_edit.setVisibility(View.INVISIBLE);
				holder.switchbutton.setVisibility(View.INVISIBLE);
			} else {
				holder.checkedTextView.setVisibility(View.VISIBLE);
				holder.layout_edit.setVisibility(View.VISIBLE);
				holder.switchbutton.setVisibility(View.VISIBLE);
			}

			holder.tv_group_name.setText(groupName);

			// Checkbox state is derived from map on every bind, so recycled rows never carry a
			// stale check mark.
			if (map.containsKey(mGroupModel.group_id)) {
				holder.checkedTextView.setChecked(true);
			} else {
				holder.checkedTextView.setChecked(false);
			}

			// New listeners are created on every bind with the current position, so a recycled row
			// acts on the item it now shows.
			holder.check_layout.setOnClickListener(new CheckClickListener(position));

			// 改变分组名称
			holder.layout_edit.setOnClickListener(new ChangeEditListener(position));

			// The old listener is removed before setChecked below; otherwise setting the switch
			// during binding would fire an upload for whatever item the row showed before.
			holder.switchbutton.setOnCheckedChangeListener(null);

			// Only "1" means hidden; any other value, including null, shows the switch as on.
			if (TextUtils.equals(mGroupModel.is_hide, "1")) {
				holder.switchbutton.setChecked(false);
			} else {
				holder.switchbutton.setChecked(true);
			}

			// Writes the new is_hide into the shared model object, so completeList sees it too,
			// and uploadStockTab saves completeList once the server accepts it.
			holder.switchbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					holder.switchbutton.setChecked(isChecked);
					if (isChecked) {
						mGroupModel.is_hide = "0";
					} else {
						mGroupModel.is_hide = "1";
					}

					uploadStockTab(mGroupModel.group_id, mGroupModel.is_hide);

					SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);

				}
			});

			return v;
		}
	}

	/**
	 * Toggles one group in or out of map, then recomputes the delete label and the select-all
	 * state from the map size.
	 */
	private class CheckClickListener implements View.OnClickListener {

		private int position;

		CheckClickListener(int pos) {
			this.position = pos;
		}

		public void onClick(View v) {
			NBSActionInstrumentation.onClickEventEnter(v, this);
			MGroupModel mGroupModel = groupList.get(position);

			if (mGroupModel != null) {
				String key = mGroupModel.group_id;

				if (map.containsKey(key)) {
					map.remove(key);
				} else {
					map.put(key, mGroupModel);
				}

			}

			int checkedCount = map.size();
			if (map.size() > 0) {
				tv_delete.setTextColor(getResources().getColor(R.color.quote_color_ff2929));
				tv_delete.setText("删除(" + checkedCount + ")");
			} else {
				tv_delete.setTextColor(getResources().getColor(R.color.quote_color_gray));
				tv_delete.setText("删除");
			}

			// Select-all shows as on only when every visible row is checked, e.g. 2 groups with 2
			// checked shows "取消".
			if (groupList.size() == map.size()) {
				tv_all.setText("取消");
				ctv_all.setChecked(true);
			} else {
				tv_all.setText("全选");
				ctv_all.setChecked(false);
			}
			LcsReporter.report(new LcsEventClick().eventName("自选-分组管理-分组项复选框点击").messageTitle(mGroupModel.group_name));
			adapter.notifyDataSetChanged();
			NBSActionInstrumentation.onClickEventExit();
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		}
	}

	private class ViewHolder {
		public TextView tv_group_name;
		public RelativeLayout layout_edit;
		public RelativeLayout layout_switchbutton;
		public LinearLayout check_layout;
		public Switch switchbutton;
		public CheckedTextView checkedTextView;
	}

	/**
	 * 改变分类名称
	 */
	private class ChangeEditListener implements View.OnClickListener {

		private int position;

		ChangeEditListener(int pos) {
			this.position = pos;
		}

		/**
		 * Prefills the dialog with the current name; the position was captured at bind time, so it
		 * must still be valid in groupList when the user confirms.
		 */
		public void onClick(View v) {
			NBSActionInstrumentation.onClickEventEnter(v, this);
			String text = groupList.get(position).group_name;
			LcsReporter.report(new LcsEventClick().eventName("自选-分组管理-分组项编辑点击"));
			DialogUtil.showCenterLimitedEditDialog(v.getContext(), "编辑分组名称", "最多输入10个字", text, 10, new DialogUtil.EditLimitDialogCallback() {
				@Override
				public void sure(CenterEditLimitDialog dialog, EditText et, View v, String content) {
					try {
						if (!content.isEmpty()) {
							String group_id = groupList.get(position).group_id;
							// Passes the model object itself so that, on success, the new name is
							// set on the instance the adapter shows.
							updateStockGroupName(group_id, content, groupList.get(position));
						}
						dialog.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void cancel(View v) {
				}
			});
			NBSActionInstrumentation.onClickEventExit();
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		}
	}

	/**
	 * Both lists are refilled from the same server list, so they share model objects; completeList
	 * keeps the default group, while groupList drops it for display.
	 */
	private void resetTabtitle(List<MGroupModel> list, boolean isNeedRefrash) {
		//添加自选股到tab_title
		groupList.clear();
		completeList.clear();
		completeList.addAll(list);
		groupList.addAll(list);

		// Removes only the first group named "我的自选"; the break is required because removing during
		// a for-each and then continuing would throw ConcurrentModificationException.
		for (MGroupModel mGroupModel : groupList) {
			if (TextUtils.equals("我的自选", mGroupModel.group_name)) {
				groupList.remove(mGroupModel);
				break;
			}
		}
		adapter.notifyDataSetChanged();
		// Saves the full list, including the default group, as the stored tab-title JSON.
		MyStockConstantsKt.setMyStockTabTitleJson(this, null, JSON.toJSONString(completeList));
		if (isNeedRefrash) {
            // 新增一个分组后刷新tagLayout标题
            EventBus.getDefault().post(new RefreshTabEvent(2));
        }
	}

	/**
	 * 新建分组
	 *
	 * @param stockGroupName 分组名称
	 */
	private void addStockGroup(String stockGroupName){

        // The server answers with the full updated group list; resetTabtitle rebuilds both lists
        // from it and posts the refresh event, and then the group JSON and tab-title JSON are both
        // stored again from that response.
        DataViewModel.<List<MGroupModel>, DataWrapper<List<MGroupModel>>>build(this).loadAutoSwitchThread(RetrofitUtil.getApiServer(APIClient.class, Domain.CSAPI).newAddStockGroup(stockGroupName, LcsQuotationHttpServiceHelper.getInstance().getLcsQuotationService().getCommenParams()), new IView<List<MGroupModel>, DataWrapper<List<MGroupModel>>>() {
			@Override public void onError(int code, String msg) {
				OptionDialogUtil.showErrorDialog("" + msg);
			}

			@Override public void onSuccess(DataWrapper<List<MGroupModel>> data) {
                if (data != null && data.getData() != null && data.getData().size() > 0) {
                    resetTabtitle(data.getData(), true);
                    //重新设置
                    MyStockConstantsKt.setMyStockGroupJson(OptionStockGroupEditActivity.this, null, (ArrayList<MGroupModel>) data.getData());
                    MyStockConstantsKt.setMyStockTabTitleJson(OptionStockGroupEditActivity.this, null, JSON.toJSONString(data.getData()));
                }
			}
		});
	}

	/**
	 * 删除按组
	 */
	private void deleteStockGroup(String group_id) {
		// group_id may be a comma-joined list of several ids, as built in showDeleteDialog.
		Disposable disposable = IMOptStockImpl.getOptionStockController().deleteStockGroup(group_id).subscribe(new ConsumerResult<List<MGroupModel>>() {
			@Override public void accept(List<MGroupModel> list) {
				// On a non-empty response, the checked models are removed from both lists by
				// object; this works because map holds the same instances that groupList and
				// completeList hold.
				if (list != null && list.size() > 0) {
					Set<String> keySet = map.keySet();
					Iterator<String> it = keySet.iterator();
					while (it.hasNext()) {
						MGroupModel mGroupModel = map.get(it.next());
						groupList.remove(mGroupModel);
						completeList.remove(mGroupModel);
					}
					adapter.notifyDataSetChanged();

					EventBus.getDefault().post(new RefreshTabEvent(3));
				}
				// The selection and its labels are reset after every successful response, even an
				// empty one.
				map.clear();
				tv_delete.setTextColor(getResources().getColor(R.color.quote_color_gray));
				tv_delete.setText("删除");
				tv_all.setText("全选");
				ctv_all.setChecked(false);

				if (mGroupModel != null) {
					// Compares with the whole id string, so this matches only when exactly one
					// group was deleted and it is the one this screen was opened with; the "我的自选"
					// entry from the response is then posted as the selected group.
					if (mGroupModel.group_id.equals(group_id)) {
						for (int i = 0; i < list.size(); i++) {
							if (list.get(i).group_name.equals("我的自选")) {
								EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SELECT_GROUP, list.get(i)));
							}
						}
					}
				}
			}
		}, new ConsumerError<Throwable>() {
			@Override public void onError(int code, String msg) {
				OptionDialogUtil.showErrorDialog(msg);
			}
		});

		compositeDisposable.add(disposable);
	}

	/**
	 * 改变组的名称
	 */
	private void updateStockGroupName(String groupId, String newGroupName, MGroupModel group) {
        // On a non-empty response, only the passed model is renamed in place, the list is redrawn
        // and tabs are told to refresh; the response body itself is not used.
        DataViewModel.<List<MGroupModel>, DataWrapper<List<MGroupModel>>>build(this).loadAutoSwitchThread(RetrofitUtil.getApiServer(APIClient.class, Domain.CSAPI).newUpdateStockGroupName(groupId, newGroupName), new IView<List<MGroupModel>, DataWrapper<List<MGroupModel>>>() {
			@Override public void onError(int code, String msg) {
				OptionDialogUtil.showErrorDialog("" + msg);
			}

			@Override public void onSuccess(DataWrapper<List<MGroupModel>> data) {
				if (null != data && data.getData() != null && data.getData().size() > 0) {
					// 更新到内存
					group.group_name = newGroupName;
					adapter.notifyDataSetChanged();

                    EventBus.getDefault().post(new RefreshTabEvent(3));
				}
			}
		});
	}

	// 自选股显示或不显示
	private void uploadStockTab(String group_id, String is_hide) {
        // The switch has already changed the model; the server result decides whether the change
        // is saved locally.
        DataViewModel.<String, DataWrapper<String>>build(this).loadAutoSwitchThread(RetrofitUtil.getApiServer(APIClient.class, Domain.CSAPI).stockGroupHide(group_id, is_hide), new IView<String, DataWrapper<String>>() {
            @Override public void onError(int code, String msg) {
                OptionDialogUtil.showErrorDialog("" + msg);
            }

            @Override public void onSuccess(DataWrapper<String> data) {
                // Only a response code of "0" counts as success; completeList, which already
                // carries the new is_hide value, is then saved and tabs are refreshed.
                if (TextUtils.equals(data.code, "0")) {
					MyStockConstantsKt.setMyStockTabTitleJson(OptionStockGroupEditActivity.this, null, JSON.toJSONString(completeList));
                    EventBus.getDefault().post(new RefreshTabEvent(2));
                }
            }
        });
    }

	/**
	 * Each of the remaining lifecycle overrides only wraps its super call with tracing hooks.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}
}
