// Stand-in for gzuliyujiang AndroidPicker (com.github.gzuliyujiang.wheelpicker.AddressPicker): a
// bottom dialog with linked province / city / county wheels. Mode 0 shows all three, 1 province
// and city, 2 city and county. The regions are read on first show from the assets, as JSON
// [{code, name, city: [{code, name, area: [{code, name}]}]}]: the library's own file name
// china_address.json if the app ships it, else the app's province_city_area.json of the same
// shape. The field onAddressPicked holds the picked-address callback (setOnAddressPickedListener
// sets it too).
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class AddressPicker extends ModalDialog {
    public Function3<ProvinceEntity, CityEntity, CountyEntity, Unit> onAddressPicked;
    private int addressMode;
    private final WheelView provinceWheel;
    private final WheelView cityWheel;
    private final WheelView countyWheel;
    private List<ProvinceEntity> provinces;

    public AddressPicker(Activity activity) {
        super(activity);
        provinceWheel = new WheelView(activity);
        cityWheel = new WheelView(activity);
        countyWheel = new WheelView(activity);
        provinceWheel.setOnWheelChangedListener(selected(position -> fillCities()));
        cityWheel.setOnWheelChangedListener(selected(position -> fillCounties()));
    }

    public void setAddressMode(int mode) {
        addressMode = mode;
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        onAddressPicked = listener == null ? null : (province, city, county) -> {
            listener.onAddressPicked(province, city, county);
            return Unit.INSTANCE;
        };
    }

    @Override
    public void show() {
        if (provinces == null) {
            provinces = load();
            provinceWheel.setData(provinces);
            fillCities();
        }
        super.show();
    }

    @Override
    protected View createBodyView() {
        LinearLayout row = new LinearLayout(activity);
        provinceWheel.setVisibility(addressMode == 2 ? View.GONE : View.VISIBLE);
        countyWheel.setVisibility(addressMode == 1 ? View.GONE : View.VISIBLE);
        for (WheelView w : new WheelView[]{provinceWheel, cityWheel, countyWheel}) {
            row.addView(w, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        return row;
    }

    @Override
    protected void onOk() {
        if (onAddressPicked == null) return;
        ProvinceEntity province = (ProvinceEntity) provinceWheel.getCurrentItem();
        CityEntity city = (CityEntity) cityWheel.getCurrentItem();
        CountyEntity county = addressMode == 1 ? null : (CountyEntity) countyWheel.getCurrentItem();
        onAddressPicked.invoke(province, city, county);
    }

    private void fillCities() {
        ProvinceEntity p = (ProvinceEntity) provinceWheel.getCurrentItem();
        cityWheel.setData(p != null ? p.getCityList() : null);
        fillCounties();
    }

    private void fillCounties() {
        CityEntity c = (CityEntity) cityWheel.getCurrentItem();
        countyWheel.setData(c != null ? c.getCountyList() : null);
    }

    private interface Selected {
        void at(int position);
    }

    private static OnWheelChangedListener selected(Selected action) {
        return new OnWheelChangedListener() {
            @Override
            public void onWheelScrolled(WheelView view, int offset) {
            }

            @Override
            public void onWheelSelected(WheelView view, int position) {
                action.at(position);
            }

            @Override
            public void onWheelScrollStateChanged(WheelView view, int state) {
            }

            @Override
            public void onWheelLoopFinished(WheelView view) {
            }
        };
    }

    private List<ProvinceEntity> load() {
        List<ProvinceEntity> list = new ArrayList<>();
        String json = asset("china_address.json");
        if (json == null) json = asset("province_city_area.json");
        if (json == null) return list;
        try {
            JSONArray ps = new JSONArray(json);
            for (int i = 0; i < ps.length(); i++) {
                JSONObject po = ps.getJSONObject(i);
                ProvinceEntity p = new ProvinceEntity();
                p.setCode(po.optString("code"));
                p.setName(po.optString("name"));
                JSONArray cs = po.optJSONArray("city");
                for (int j = 0; cs != null && j < cs.length(); j++) {
                    JSONObject co = cs.getJSONObject(j);
                    CityEntity c = new CityEntity();
                    c.setCode(co.optString("code"));
                    c.setName(co.optString("name"));
                    JSONArray as = co.optJSONArray("area");
                    for (int k = 0; as != null && k < as.length(); k++) {
                        CountyEntity a = new CountyEntity();
                        a.setCode(as.getJSONObject(k).optString("code"));
                        a.setName(as.getJSONObject(k).optString("name"));
                        c.getCountyList().add(a);
                    }
                    p.getCityList().add(c);
                }
                list.add(p);
            }
        } catch (Exception e) {
            Log.e("AddressPicker", "address data: " + e);
        }
        return list;
    }

    private String asset(String name) {
        try (InputStream in = activity.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return null;
        }
    }
}
