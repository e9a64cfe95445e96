/*
 * Shows a map page with the user's avatar, a start and stop time pair, and links to a track screen
 * and an add screen. onCreateView inflates and binds the layout. It then finds the child map,
 * applies a style read from assets, and fills the time labels with a default range from four hours
 * ago to now. The two time pickers overwrite mStrStart and mStrStop, and the ll_info and
 * trajectory clicks both send those strings in a bundle to the track activity. EventBus
 * subscribers, live between onCreateView and onDestroyView, add location markers to the map and
 * swap the avatar image.
 */
package com.bridario.module_second.location;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.MarkerOptions;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseFragment;
import com.bridario.lib_common.event.AvatarInfoEvent;
import com.bridario.lib_common.event.LocationInfoEvent;
import com.bridario.lib_common.fragment.MapFragment;
import com.bridario.lib_common.util.ImageloaderUtil;
import com.bridario.lib_common.util.L;
import com.bridario.module_second.R;
import com.bridario.module_second.R2;
import com.bridario.module_second.home.activity.SecondAddLoveTaActivity;
import com.bridario.module_second.home.activity.SecondTrackActivity;
import com.bridario.module_second.login.SecondLoginWidgetUtil;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecondMapFragment extends BaseFragment {
    /**
     * These fields are filled by ButterKnife.bind in onCreateView and nulled by unbind in
     * onDestroyView, so they can be used only in between.
     */
    @BindView(R2.id.img_user_icon)
    QMUIRadiusImageView2 mImgUserIcon;
    @BindView(R2.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R2.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R2.id.tv_stop_time)
    TextView mTvStopTime;
    @BindView(R2.id.tv_map_trajectory)
    TextView mTvMapTrajectory;
    @BindView(R2.id.ll_add)
    LinearLayout mLlAdd;
    private Unbinder mUnbinder;

    /**
     * Looked up in addMapFragment; its aMap takes the custom style and every location marker added
     * later.
     */
    private MapFragment mMapFragment;
    /**
     * Created with the fragment so setMapCustomStyleFile can load the asset bytes into it before
     * it is applied to the map.
     */
    private CustomMapStyleOptions mapStyleOptions = new CustomMapStyleOptions();
    /**
     * Both strings use the "yyyy-MM-dd HH:mm" form. They are set by addMapFragment and the pickers
     * and passed unchanged to the track screen.
     */
    private String mStrStart; // 开始时间
    private String mStrStop; //结束时间
    // 时间定时器
    private CountDownTimer timer;

    public SecondMapFragment() {
    }

    public static SecondMapFragment newInstance() {
        return new SecondMapFragment();
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so a new view registers anew.
        EventBus.getDefault().register(this);
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_second_map, container,false);
        // Binding must come before addMapFragment, which writes to mTvStartTime and mTvStopTime.
        mUnbinder = ButterKnife.bind(this, view);
        addMapFragment();
        return view;
    }

    private void addMapFragment() {
        // The inflated layout must host a MapFragment under this id, because its aMap is used
        // straight away below.
        mMapFragment = (MapFragment) getChildFragmentManager()
                .findFragmentById(R.id.first_map_fragment);


        // The timer is started here and cancelled in onDestroyView.
        registerAppTimer();
        // 设置自定义地图样式
        setMapCustomStyleFile(getBaseActivity());
        // This runs after setMapCustomStyleFile, so the options already carry the asset bytes, or
        // no data if the read failed.
        mMapFragment.aMap.setCustomMapStyle(mapStyleOptions);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Calendar startTime = Calendar.getInstance();
        Calendar stopTime = Calendar.getInstance();

        // Calendar is lenient, so a negative hour rolls back a day; at 02:30 the value set is -2,
        // which becomes 22:30 the previous day.
        startTime.set(Calendar.HOUR_OF_DAY, startTime.get(Calendar.HOUR_OF_DAY) - 4);
        mStrStart = format.format(startTime.getTime());
        // stopTime is left as now, so a view created at 14:05 shows a start of 10:05 and a stop of
        // 14:05.
        mStrStop = format.format(stopTime.getTime());
        mTvStartTime.setText(mStrStart);
        mTvStopTime.setText(mStrStop);

    }

    /**
     * 从assets读取个性化地图style数据。
     */
    private void setMapCustomStyleFile(Context context) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets()
                    .open("second_style.data");
            // The whole asset is read into one buffer, sized by available(), with a single read
            // call.
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            if (mapStyleOptions != null) {
                mapStyleOptions.setStyleData(b);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally so it is released on both paths; a failure to close
            // is only printed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 注册当前时间
     */
    private void registerAppTimer() {
        // 86,400,000 ms is 24 × 60 × 60 × 1000, so the timer runs for one day and ticks every
        // 2,000 ms.
        timer = new CountDownTimer(86400000, 2000) {
            @Override
            public void onTick(long l) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Calendar c = Calendar.getInstance();
                String date = simpleDateFormat.format(c.getTime());
            }

            @Override
            public void onFinish() {
                timer.cancel();
            }
        };
        timer.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
        // The subscribers write to the bound views, so they stop with the view.
        EventBus.getDefault().unregister(this);
        // timer is still null here if onCreateView failed before addMapFragment reached
        // registerAppTimer.
        if(timer != null){
            timer.cancel();
        }
    }

    /**
     * ButterKnife annotations take the R2 ids because those are compile-time constants in a
     * library module; the comparisons below use R ids for the same views.
     */
    @OnClick({R2.id.ll_info, R2.id.ll_add, R2.id.tv_start_time, R2.id.tv_stop_time,R2.id.tv_map_trajectory})
    public void onClick(View view) {
        // Each branch matches one id listed in the annotation, and ids not listed never reach this
        // method.
        int id = view.getId();
        Bundle bundle;
        if (id == R.id.ll_info) {
            // A true result ends the click here, so the track screen opens only when this call
            // returns false.
            if(SecondLoginWidgetUtil.startLoginActivity(getActivity())){
                return;
            }
            // The bundle holds the current user's id and avatar, fixed labels, and the chosen time
            // range; the trajectory branch builds the same bundle.
            bundle = new Bundle();
            bundle.putInt("uid", UserInfoManager.getUserId());
            bundle.putString("phonenum","本机");
            bundle.putString("remarkName","");
            bundle.putString("avatar", UserInfoManager.getUserAvatar());
            bundle.putString("onlineTime", "1分钟前");
            bundle.putString("mStrStart", mStrStart);
            bundle.putString("mStrStop", mStrStop);
            getBaseActivity().toActivity(SecondTrackActivity.class, bundle);
        } else if (id == R.id.ll_add) {
            if(SecondLoginWidgetUtil.startLoginActivity(getActivity())){
                return;
            }
            // The add screen opens without a bundle, behind the same login check.
            getBaseActivity().toActivity(SecondAddLoveTaActivity.class);
        } else if (id == R.id.tv_start_time) {// 开始时间
            Calendar startDate = Calendar.getInstance();
            Calendar stopDate = Calendar.getInstance();
            // The picker range runs from five days back to the current moment, so a time later
            // than now cannot be picked.
            startDate.add(Calendar.DATE, -5);
            Calendar selectedDate = Calendar.getInstance();
            // Preselects four hours before now.
            selectedDate.add(Calendar.HOUR_OF_DAY, -4);
            TimePickerBuilder timePickerBuilder = new TimePickerBuilder(getBaseActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // The picked start is stored and shown in the same minute format that
                    // addMapFragment uses for the default.
                    mStrStart = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
                    Calendar c = Calendar.getInstance();
                    String strDate = simpleDateFormat.format(c.getTime());
                    String startDate = simpleDateFormat.format(date);
                    // This is a day-of-month difference between today and the picked date, e.g. 12
                    // − 9 = 3.
                    mStrStartNum = Integer.valueOf(strDate) - Integer.valueOf(startDate);
                    mTvStartTime.setText(mStrStart);
                }
            });
            // The boolean array shows year through minute and hides seconds, which matches the
            // minute format written in the callback.
            TimePickerView pvTime = timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false})
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false)
                    .setTitleText("开始日期")
                    .setTitleSize(17)
                    .setTitleColor(getResources().getColor(R.color.colorAccent))
                    .setCancelText("取消")
                    .setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color))
                    .setSubmitText("确定")
                    .setSubmitColor(getResources().getColor(R.color.colorAccent))
                    .setContentTextSize(15)
                    .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))
                    .setLineSpacingMultiplier(1.8f)
                    .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))
                    .setRangDate(startDate, stopDate)
                    .setDate(selectedDate)
                    .build();
            // Each click builds and shows a new picker; the callback writes to the field only when
            // a time is confirmed.
            pvTime.show();
        } else if (id == R.id.tv_stop_time) {//结束时间
            // Left at now, so this picker opens on the current time, while the start picker opens
            // four hours earlier.
            Calendar selectedDate = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            // The same five days up to now as the start picker.
            startDate.add(Calendar.DATE, -5);
            TimePickerBuilder timePickerBuilder = new TimePickerBuilder(getBaseActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // Only the stop side changes; mStrStart keeps whatever value it already had.
                    mStrStop = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
                    mTvStopTime.setText(mStrStop);
                }
            });
            TimePickerView pvTime = timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false})
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false)
                    .setTitleText("结束日期")
                    .setTitleSize(17)
                    .setTitleColor(getResources().getColor(R.color.colorAccent))
                    .setCancelText("取消")
                    .setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color))
                    .setSubmitText("确定")
                    .setSubmitColor(getResources().getColor(R.color.colorAccent))
                    .setContentTextSize(15)
                    .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))
                    .setLineSpacingMultiplier(1.8f)
                    .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))
                    .setRangDate(startDate, endDate)
                    .setDate(selectedDate)
                    .build();
            pvTime.show();
        } else if(id == R.id.tv_map_trajectory){
            // This uses the same login check and bundle as the ll_info branch, so both views open
            // the track screen with the current range.
            if(SecondLoginWidgetUtil.startLoginActivity(getActivity())){
                return;
            }
            bundle = new Bundle();
            bundle.putInt("uid", UserInfoManager.getUserId());
            bundle.putString("phonenum","本机");
            bundle.putString("remarkName","");
            bundle.putString("avatar",UserInfoManager.getUserAvatar());
            bundle.putString("onlineTime","1分钟前");
            bundle.putString("mStrStart",mStrStart);
            bundle.putString("mStrStop",mStrStop);
            getBaseActivity().toActivity(SecondTrackActivity.class,bundle);

        }
    }

    /**
     * Starts at 0 and changes only in the start picker's callback.
     */
    private int mStrStartNum=0;

    /**
     * Runs on the main thread because it touches the map. Each event adds one more marker and none
     * are removed here, so markers accumulate while the view lives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void LocationInfoEvent(LocationInfoEvent event) {
        if(event!=null){

            L.v("时间","定位");

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(event.getmLatLng());
            markerOptions.draggable(true);
            // The icon bitmap is decoded again from resources for every event.
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.img_second_map_location)));
            // Marker不贴地显示
            markerOptions.setFlat(false);
            // An anchor of (0.5, 0.5) puts the centre of the icon on the event's position.
            markerOptions.anchor(0.5f,0.5f);

            mMapFragment.aMap.addMarker(markerOptions);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void AvatarInfoEvent(AvatarInfoEvent event) {
        if(event!=null){
            // An empty avatar string shows the default drawable; any other value is passed to
            // ImageloaderUtil as the image source.
            if (event.getAvatar().equals("")) {
                mImgUserIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img_avatar_default));
            } else {
                ImageloaderUtil.load(mImgUserIcon, event.getAvatar());
            }
        }
    }
}
