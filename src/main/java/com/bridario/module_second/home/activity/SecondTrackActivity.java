/*
 * Shows one person's position on a map and replays their movement between two chosen times. init
 * reads the intent extras into fields and fills the header. setUpMap then places a marker at the
 * passed position, or asks for a single location fix whose callback adds the marker. The start and
 * stop pickers write mStrStart and mStrStop and the matching texts. The navigation button checks
 * the login, removes any earlier line and applies a 24-hour cap before queryTrack. queryTrack
 * reads the local database for the signed-in user's own uid and asks the server for anyone else.
 * Point lists longer than three go to track, which draws the line, fits the camera, animates a
 * marker along it and sets state to 2.
 */
package com.bridario.module_second.home.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.GeoBean;
import com.bridario.lib_common.bean.TrackBean;
import com.bridario.lib_common.constant.AppCodeConstant;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.sqLite.SQLiteDBOperator;
import com.bridario.lib_common.util.CheckNetwork;
import com.bridario.lib_common.util.ImageloaderUtil;
import com.bridario.lib_common.util.MyDialogTool;
import com.bridario.module_second.R;
import com.bridario.module_second.R2;
import com.bridario.module_second.login.SecondLoginWidgetUtil;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Registered with ARouter under this path, so other modules open the screen by the path string
 * rather than by the class.
 */
@Route(path = "/fourth/TrackActivity")
public class SecondTrackActivity extends BaseActivity implements View.OnClickListener,
        AMapLocationListener {

    /**
     * These views are bound by ButterKnife in onCreate and are null until ButterKnife.bind has
     * run.
     */
    @BindView(R2.id.map)
    MapView mapView;
    @BindView(R2.id.img_return)
    ImageView mImgReturn;
    @BindView(R2.id.img_user_icon)
    QMUIRadiusImageView2 mImgUserIcon;
    @BindView(R2.id.tv_user_num)
    TextView mTvUserNum;
    @BindView(R2.id.tv_online_time)
    TextView mTvOnlineTime;
    @BindView(R2.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R2.id.tv_stop_time)
    TextView mTvStopTime;
    @BindView(R2.id.iv_navigation)
    ImageView mIvNavigation;
    @BindView(R2.id.ll_info)
    LinearLayout mLlInfo;
    @BindView(R2.id.rl_info)
    RelativeLayout mRlInfo;
    @BindView(R2.id.tv_state)
    TextView mTvState;

    /**
     * Taken from mapView in init; every camera move, marker and line on this screen goes through
     * it.
     */
    private AMap aMap;
    //声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption;
    //自定义ui样式
    private CustomMapStyleOptions mapStyleOptions = new CustomMapStyleOptions();

    /**
     * Reads stored points, and is used only when the shown uid is the signed-in user's own.
     */
    private SQLiteDBOperator sqLiteDBOperator;

    private String phonenum;
    private String avatar;
    private String remarkName;
    /**
     * Both bounds are "yyyy-MM-dd HH:mm" text, parsed again by getTimeDifferenceHour and passed as
     * is to the database query.
     */
    private String mStrStart;
    private String mStrStop;
    /**
     * Day-of-month of today minus that of the picked start; for example, today the 15th and a pick
     * on the 13th give 2.
     */
    private int mStrStartNum;
    /**
     * Compared with UserInfoManager.getUserId() to choose between the local and server track.
     */
    private int uid;

    /**
     * Replaced by the parsed list on each server reply.
     */
    private List<TrackBean> mTrackBeanArrayList;
    /**
     * The last drawn track; when state is 2 it is removed before the next query draws another.
     */
    private Polyline polyline;
    /**
     * Holds the latest marker added: first the position marker, later the icon that moves along
     * the track.
     */
    private Marker marker;
    private String onlineTime;

    private int state = 1;//状态 1点，2线
    /**
     * geo is "latitude,longitude" text, split on the comma; it starts as "" so it is never null.
     */
    private String geo = "", geodesc = "";

    /**
     * Created on the first drawn track and reused by later ones.
     */
    private MovingPointOverlay smoothMarker;//动画

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and bound before mapView is used, and mapView.onCreate must run
        // before init asks it for the map.
        setContentView(R.layout.activity_second_track);
        ButterKnife.bind(this);
        mapView.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Starts empty so the field holds a list before any server reply arrives.
        mTrackBeanArrayList = new ArrayList<>();

        sqLiteDBOperator = new SQLiteDBOperator(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            uid = bundle.getInt("uid");
            phonenum = bundle.getString("phonenum");
            remarkName = bundle.getString("remarkName");
            avatar = bundle.getString("avatar");
            geodesc = bundle.getString("geodesc");
            onlineTime = bundle.getString("onlineTime");
            // geo keeps its "" default unless the extra is present.
            if (bundle.getString("geo") != null) {
                geo = bundle.getString("geo");
            }
            if (bundle.getString("mStrStart") != null) {
                // A passed window takes the place of the default one below and is queried once
                // it is shown.
                mStrStart = bundle.getString("mStrStart");
                mStrStop = bundle.getString("mStrStop");
            }
        }
        // setUpMap runs once the extras are read, so a passed geo and geodesc place the stored position.
        setUpMap();
        // The header reads remarkName, avatar and onlineTime with equals, so the caller passes
        // each of these extras as a string. An empty remark name falls back to the phone number.
        if (remarkName.equals("")) {
            mTvUserNum.setText(phonenum);
        } else {
            mTvUserNum.setText(remarkName);
        }
        if (!avatar.equals("")) {
            ImageloaderUtil.load(mImgUserIcon, avatar);
        }
        // An empty online time is shown as offline with the grey state badge; any other text is
        // shown as is with the green badge.
        if (onlineTime.equals("")) {
            mTvOnlineTime.setText("离线");
            mTvState.setBackgroundResource(R.drawable.shape_grey_state);
        } else {
            mTvOnlineTime.setText(onlineTime);
            mTvState.setBackgroundResource(R.drawable.shape_green_state);
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar calendar = Calendar.getInstance();
        Calendar calendars = Calendar.getInstance();
        // The default window runs from four hours ago to now. The calendar is lenient, so at 02:30
        // the hour becomes -2 and rolls back to 22:30 on the previous day.
        calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) - 4);
        // The default is used only when no window came with the extras.
        if (mStrStart == null) {
            mStrStart = format.format(calendar.getTime());
            mStrStop = format.format(calendars.getTime());
        }
        mTvStartTime.setText(mStrStart);
        mTvStopTime.setText(mStrStop);
        // Only a window passed in the extras is queried at once; with the default the user starts
        // the query.
        if (bundle != null && bundle.getString("mStrStart") != null) {
            //获取用户轨迹信息, as the query button does.
            queryTrack();
        }
    }

    /**
     * Built-in location and zoom buttons and the rotate and tilt gestures are turned off, and the
     * style is loaded before it is applied.
     */
    private void setUpMap() {
        aMap.setMapType(AMap.MAP_TYPE_NORMAL); // 普通地图
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        setMapCustomStyleFile(this);

        aMap.setCustomMapStyle(mapStyleOptions);
        // The test is on geodesc but the point comes from geo, so a non-empty geodesc needs a geo
        // with two comma-separated numbers, latitude first.
        if (geodesc != null && !geodesc.equals("")) {
            String[] geos = geo.split(",");
            LatLng location = new LatLng(Double.parseDouble(geos[0]), Double.parseDouble(geos[1]));
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(location);
            markerOptions.draggable(true);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_map_annotation)));
            markerOptions.setFlat(false);//设置marker平贴地图效果
            markerOptions.anchor(0.5f, 0.5f);//设置锚点
            marker = aMap.addMarker(markerOptions);
        } else {
            // With no stored description the map waits for one fresh location fix instead.
            location();
        }
    }

    /**
     * 设置自定义样式
     */
    private void setMapCustomStyleFile(Context context) {
        // The whole asset is read into one array sized by available(). On an IOException the trace
        // is printed and the style data is not set.
        String styleName = "second_style.data";
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(styleName);
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            if (mapStyleOptions != null) {
                mapStyleOptions.setStyleData(b);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 只定位一次
     */
    private void location() {
        // The client is built once. A later call would not start it again, because the client
        // already exists.
        if (mlocationClient == null) {
            //初始化定位
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(this);
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否只定位一次,默认为false
            mLocationOption.setOnceLocation(true);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // Without a network only a toast is shown and no fix ever reaches onLocationChanged.
            if (CheckNetwork.isOpenNetwork(this)) {
                mlocationClient.startLocation();
            } else {
                ToastUtils.showLong("网络连接失败，请稍后重试");
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // AMap reports success with error code 0; a failed fix is ignored and the map stays
            // where it is.
            if (aMapLocation.getErrorCode() == 0) {
                LatLonPoint point = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                String city = aMapLocation.getAddress();
                LatLng mLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // The second UI zooms closer, to level 18 against 15.
                if (AppCodeConstant.isBelongSecondUI()) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 18));
                } else {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 15));
                }
                drawMarker(mLatLng);
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置日期格式
                String time = df.format(new Date(aMapLocation.getTime()));
            }
        }
    }

    /**
     * Adds a new location-icon marker at the point and keeps it in marker, replacing the reference
     * to any earlier one.
     */
    public void drawMarker(LatLng mLatLng) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(mLatLng);
        markerOptions.draggable(true);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_second_map_location)));
        markerOptions.setFlat(false);//设置marker平贴地图效果
        markerOptions.anchor(0.5f, 0.5f);//设置锚点
        marker = aMap.addMarker(markerOptions);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The one-shot fix may never have come, and the moving marker may still run.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        if (smoothMarker != null) {
            smoothMarker.destroy();
        }
        mapView.onDestroy();
    }

    /**
     * ButterKnife sends clicks on these four views here; the id decides which action runs.
     */
    @OnClick({R2.id.img_return, R2.id.tv_start_time, R2.id.tv_stop_time, R2.id.iv_navigation})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_return) {
            finish();
        } else if (id == R.id.tv_start_time) {
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            // Calendar months count from zero, so 0 and 11 set the picker's first and last
            // selectable days to the start and end of those years.
            startDate.set(2019, 0, 1);
            endDate.set(2031, 11, 31);
            Calendar selectedDateq = Calendar.getInstance();
            // The picker opens four hours before now.
            selectedDateq.add(Calendar.HOUR_OF_DAY, -4);
            TimePickerView pvTime = new TimePickerBuilder(this, (date, v1) -> {//选中事件回调
                mStrStart = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);//获取选中日期
                mStrStartNum = Integer.valueOf(new SimpleDateFormat("dd").format(Calendar.getInstance().getTime()))
                        - Integer.valueOf(new SimpleDateFormat("dd").format(date));
                mTvStartTime.setText(mStrStart);
            })
                    .setType(new boolean[]{true, true, true, true, true, false})//分别对应年月日时分秒，false则隐藏对应的"年月日时分秒"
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
                    .setRangDate(startDate, endDate)//起始终止年月日设定
                    .setDate(selectedDateq)
                    .build();
            pvTime.show();
        } else if (id == R.id.tv_stop_time) {
            // Unlike the start picker, the stop picker opens at the current time.
            Calendar selectedDate = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            startDate.set(2019, 0, 1);
            endDate.set(2031, 11, 31);
            TimePickerView pvTime = new TimePickerBuilder(this, (date, v12) -> {//选中事件回调
                mStrStop = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);//获取选中日期
                mTvStopTime.setText(mStrStop);
            })
                    .setType(new boolean[]{true, true, true, true, true, false})//分别对应年月日时分秒，false则隐藏对应的"年月日时分秒"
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
                    .setRangDate(startDate, endDate)//起始终止年月日设定
                    .setDate(selectedDate)
                    .build();
            pvTime.show();
        } else if (id == R.id.iv_navigation) {
            // When this returns true the query is dropped.
            if (SecondLoginWidgetUtil.startLoginActivity(SecondTrackActivity.this)) {
                return;
            }
            // The old line is removed before the 24-hour check, so a rejected query also leaves
            // the map without a line.
            if (state == 2) {
                polyline.remove();
            }
            // The window is rounded to whole hours. 24 h 29 min gives 24.48, rounds to 24 and
            // passes; 24 h 30 min gives 24.5, rounds to 25 and is refused.
            if (Integer.valueOf(getTimeDifferenceHour(mStrStart, mStrStop)) > 24) {
                ToastUtils.showLong("查询失败，起止时间不能超过24小时");
            } else {
                queryTrack();
            }
        }
    }

    /**
     * The signed-in user's own track is read locally, and anyone else's is fetched from the
     * server, which reads the shown window.
     */
    private void queryTrack() {
        // An equal id reads the phone's own stored points; any other id asks the server.
        if (UserInfoManager.getUserId() == uid) {
            getUserNavigation();
        } else {
            getNavigation();
        }
    }

    /**
     * 获取两个时间差 (小时)
     */
    public static String getTimeDifferenceHour(String start, String stop) {
        String time;
        float size = 0;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date1 = format.parse(start);
            Date date2 = format.parse(stop);
            long diff = date2.getTime() - date1.getTime();
            // The millisecond difference is divided by 3,600,000; for example, 08:00 to 09:40 is
            // 6,000,000 ms, 1.67 h, shown as "2".
            size = Float.parseFloat(Long.toString(diff)) / (1000 * 60 * 60);
            time = "" + Math.round(size);
        } catch (ParseException e) {
            time = "";
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 获取用户轨迹信息
     */
    private void getUserNavigation() {
        // The window strings go straight to the database query. Each stored point keeps latitude
        // and longitude as separate strings.
        List<GeoBean> geoList = sqLiteDBOperator.findAllGeoData(mStrStart, mStrStop);
        // At least four points are needed to draw; with fewer, a notice dialog is shown, and its
        // empty callbacks only let it close.
        if (geoList.size() > 3) {
            List<LatLng> latLngs = new ArrayList<>();
            for (int i = 0; i < geoList.size(); i++) {
                String lat = geoList.get(i).getLatitude();
                String longi = geoList.get(i).getLongitude();
                LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(longi));
                latLngs.add(latLng);
            }
            track(latLngs);
        } else {
            MyDialogTool.showCustomLayoutDialog(this, R.layout.view_second_delete_love_friend_dialog,
                    "温馨提示", "查询期间暂无轨迹信息", "我知道了",
                    new MyDialogTool.DialogCallBack() {
                        @Override
                        public void setOnConfrimListener() {
                        }

                        @Override
                        public void setOnCancelListener() {
                        }
                    });
        }
    }


    /**
     * 获取轨迹信息
     */
    private void getNavigation() {
        Map<String, String> map = new ArrayMap<>();
        map.put("uid", "" + uid);
        // The texts of the time views are sent; both pickers update these views together with
        // mStrStart and mStrStop, so they carry the same window.
        map.put("startTime", mTvStartTime.getText().toString());
        map.put("endTime", mTvStopTime.getText().toString());
        NetRequestUtil.netSuccessRequest(this, map, "/v1/watch/getTrack", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String jsonData) {
                // Each returned item carries its point as "latitude,longitude" text in geo, split
                // the same way as the extra of that name.
                mTrackBeanArrayList = DataAnalysisUtil.jsonToArrayList(jsonData, TrackBean.class);
                // As for the local track, at least four points are needed before anything is
                // drawn.
                if (mTrackBeanArrayList.size() > 3) {
                    List<LatLng> latLngs = new ArrayList<>();
                    for (int i = 0; i < mTrackBeanArrayList.size(); i++) {
                        String geo = mTrackBeanArrayList.get(i).getGeo();
                        String[] geos = geo.split(",");
                        LatLng latLng = new LatLng(Double.parseDouble(geos[0]), Double.parseDouble(geos[1]));
                        latLngs.add(latLng);
                    }
                    track(latLngs);
                } else {
                    MyDialogTool.showCustomLayoutDialog(SecondTrackActivity.this, R.layout.view_second_delete_love_friend_dialog,
                            "温馨提示", "查询期间暂无轨迹信息", "我知道了",
                            new MyDialogTool.DialogCallBack() {
                                @Override
                                public void setOnConfrimListener() {
                                }

                                @Override
                                public void setOnCancelListener() {
                                }
                            });
                }
            }
        });
    }


    /**
     * 轨迹
     */
    private void track(List<LatLng> latLngs) {
        List<Integer> RBG = new ArrayList<>();
        List<BitmapDescriptor> texturelist = new ArrayList<>();
        //轨迹颜色分布
        int[] colors = new int[]{Color.argb(255, 0, 255, 0),
                Color.argb(255, 255, 255, 0), Color.argb(255, 255, 0, 0)};
        //线纹理
        List<BitmapDescriptor> texturelistLine = new ArrayList<>();
        //纹理
        BitmapDescriptor blueTexture = BitmapDescriptorFactory.fromResource(R.drawable.img_second_custtexture);
        texturelistLine.add(blueTexture);
        List<Integer> index = new ArrayList<Integer>();
        index.add(0);
        index.add(1);
        index.add(2);
        Random random = new Random();
        for (int i = 0; i < latLngs.size(); i++) {
            RBG.add(colors[random.nextInt(3)]);
            texturelist.add(texturelistLine.get(0));
        }

        // The line uses the single custom texture with gradient on at width 25, over all points in
        // the given order.
        polyline = aMap.addPolyline(new PolylineOptions()
                .setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.img_second_custtexture))
                .addAll(latLngs)
                .useGradient(true)//打开渐变色
                .width(25));

        // 构建 轨迹的显示区域
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Every point of the track lies inside the bounds.
        for (LatLng latLng : latLngs) {
            builder.include(latLng);
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 350));//第二个参数为四周留空宽度
        // From here on the next query removes this line before drawing again.
        state = 2;
        // The moving icon and its overlay are created once and pointed at each new track, so
        // marker now refers to this icon.
        if (smoothMarker == null) {
            marker = aMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.img_second_icon_car))
                    .anchor(0.5f, 0.5f));
            smoothMarker = new MovingPointOverlay(aMap, marker);
        }
        // The nearest spot on the line to its own first point is that point, so the index is
        // normally 0. For example, a 10-point list is then replayed from its start, all 10 points.
        LatLng drivePoint = latLngs.get(0);
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(latLngs, drivePoint);
        latLngs.set(pair.first, drivePoint);
        // subList is a view of latLngs from the found index to the end, handed to the overlay as
        // its path.
        List<LatLng> subList = latLngs.subList(pair.first, latLngs.size());
        smoothMarker.setPoints(subList);
        // The whole path is covered in 5 seconds, however long the track is.
        smoothMarker.setTotalDuration(5);
        smoothMarker.startSmoothMove();
    }
}
