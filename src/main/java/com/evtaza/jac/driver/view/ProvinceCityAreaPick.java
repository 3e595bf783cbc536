/*
 * Shows a three-wheel province, city and district picker built from a JSON asset, and reports the
 * chosen names together with their codes. The first show calls loadData, which parses the file
 * into six nested lists in which each name and its code sit at the same indexes. The picker view
 * is built once and reused. show looks up the preselected names to find start indexes, and the
 * confirm button turns the wheel indexes back into names and codes through the same lists.
 * isDataLoaded stays false after a failure, so the next show reads the file again.
 */
package com.evtaza.jac.driver.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;
import com.evtaza.jac.driver.R;
import com.evtaza.jac.driver.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ProvinceCityAreaPick {
    private Activity activity;
    /**
     * When null, the picker attaches to the Activity's content view.
     */
    private ViewGroup decorView;
    private OptionsPickerView<String> pickerView;
    private OnAreaSelectedListener listener;

    /* listName*/
    private List<String> provinceList = new ArrayList<>();
    /**
     * Indexed as cityList.get(p).get(c), and areas as areaList.get(p).get(c).get(a), matching the
     * wheel positions.
     */
    private List<List<String>> cityList = new ArrayList<>();
    private List<List<List<String>>> areaList = new ArrayList<>();

    /* listCode*/
    private List<String> provinceCodeList = new ArrayList<>();
    /**
     * Same shape as the name lists, so each code sits at exactly the indexes of its name.
     */
    private List<List<String>> cityCodeList = new ArrayList<>();
    private List<List<List<String>>> areaCodeList = new ArrayList<>();
    /**
     * Set only after a parse finishes without error.
     */
    private boolean isDataLoaded = false;

    public ProvinceCityAreaPick(Activity activity) {
        this(activity, null);
    }

    public ProvinceCityAreaPick(Activity activity, ViewGroup decorView) {
        this.activity = activity;
        this.decorView = decorView;
    }

    private void createPickerView() {
        OptionsPickerBuilder builder = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 to options3 are the wheel indexes; because the lists are parallel, one
                // set of indexes reads both the names and the codes.
                String province = provinceList.get(options1);
                String city = cityList.get(options1).get(options2);
                String area = areaList.get(options1).get(options2).get(options3);
                String provinceCode = provinceCodeList.get(options1);
                String cityCode = cityCodeList.get(options1).get(options2);
                String areaCode = areaCodeList.get(options1).get(options2).get(options3);
                if (listener != null) {
                    listener.onAreaSelected(province, city, area, provinceCode, cityCode, areaCode);
                }
            }
        });

        // The custom layout supplies its own cancel and confirm buttons, so each is wired here
        // only if the layout contains it.
        builder.setLayoutRes(R.layout.layout_custom_city_area_picker, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView btnCancel = v.findViewById(R.id.btn_picker_cancel);
                if (btnCancel != null) {
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v);
                            pickerView.dismiss();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
                TextView btnConfirm = v.findViewById(R.id.btn_picker_confirm);
                if (btnConfirm != null) {
                    btnConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v);
                            // returnData fires the select listener above with the current wheel
                            // positions, so it must run before dismiss.
                            pickerView.returnData();
                            pickerView.dismiss();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
                View viewSelectedBg = v.findViewById(R.id.view_selected_bg);
                WheelView wv1 = v.findViewById(R.id.options1);
                if (wv1 != null) {
                    // Posted so the wheel has already been measured; before layout its measured
                    // height is 0.
                    wv1.post(new Runnable() {
                        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                        @Override
                        public void run() {
                            NBSRunnableInstrumentation.preRunMethod(this);
                            // The highlight behind the middle row is sized from the wheel height;
                            // a wheel measured at 800 px gives (int)(800 × π / 16) = 157 px.
                            int itemHeight = (int) ((wv1.getMeasuredHeight() * Math.PI) / 16);
                            if (viewSelectedBg != null) {
                                ViewGroup.LayoutParams layoutParams = viewSelectedBg.getLayoutParams();
                                layoutParams.height = itemHeight;
                                viewSelectedBg.setLayoutParams(layoutParams);
                            }
                            NBSRunnableInstrumentation.sufRunMethod(this);
                        }
                    });
                }
            }
        });

        // A colour value of 0 is fully transparent, so the wheel draws no background of its own.
        builder.mPickerOptions.bgColorWheel = 0;
        builder.mPickerOptions.textSizeContent = 20;
        // getColor with a Theme argument needs API level 23 or higher.
        builder.mPickerOptions.textColorCenter = activity.getResources().getColor(R.color.black, null);
        builder.mPickerOptions.textColorOut = activity.getResources().getColor(R.color.color_989EA4, null);
        builder.mPickerOptions.dividerColor = activity.getResources().getColor(android.R.color.transparent, null);
        ViewGroup decorView1 = decorView;
        if (decorView1 == null) {
            decorView1 = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        }
        builder.mPickerOptions.decorView = decorView1;
        // Empty labels mean no suffix text is drawn after the items.
        builder.setLabels("", "", "");
        builder.mPickerOptions.lineSpacingMultiplier = 2;
        builder.mPickerOptions.itemsVisibleCount = 7;
        builder.mPickerOptions.isRestoreItem = true;
        builder.mPickerOptions.isCenterLabel = false;
        builder.mPickerOptions.cancelable = true;
        // Built once; later shows reuse this view with fresh lists and a new selection.
        pickerView = builder.build();
    }

    private boolean isEmpty(String str) {
        // Whitespace-only text counts as empty, which skips the preselection search.
        return str == null || str.trim().isEmpty();
    }

    private void loadData() {
        try {
            // InputStreamReader uses the platform default charset, which is UTF-8 on Android, so
            // the asset must be UTF-8.
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(activity.getAssets().open("province_city_area.json"))
            );
            StringBuilder jsonBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without separators. JSON allows no raw line breaks inside
                // strings, so only whitespace between tokens is lost.
                jsonBuilder.append(line);
            }
            reader.close();

            String json = jsonBuilder.toString();
            Gson gson = new Gson();
            // Gson fills the package-private fields by JSON key and can use the private
            // no-argument constructors. An empty file makes fromJson return null; the loop below
            // then throws NullPointerException, which is caught and logged.
            List<ProvinceData> provinceDataList = gson.fromJson(json, new TypeToken<List<ProvinceData>>() {
            }.getType());
            // Clearing first means a retry after an earlier partial parse does not append
            // duplicates.
            provinceList.clear();
            cityList.clear();
            areaList.clear();
            provinceCodeList.clear();
            cityCodeList.clear();
            areaCodeList.clear();

            for (ProvinceData province : provinceDataList) {
                provinceList.add(province.name);
                provinceCodeList.add(province.code);
                List<String> cities = new ArrayList<>();
                List<String> cityCodes = new ArrayList<>();
                List<List<String>> areas = new ArrayList<>();
                List<List<String>> areaCodes = new ArrayList<>();

                // A province without cities still gets empty lists below, so every index in
                // provinceList has a matching entry in each of the other lists.
                if (province.city != null) {
                    for (CityData city : province.city) {
                        cities.add(city.name);
                        cityCodes.add(city.code);
                        // Inside this loop, areaList and areaCodeList name these locals, which
                        // hide the fields of the same names; after the loop, the names refer to
                        // the fields again.
                        List<String> areaList = new ArrayList<>();
                        List<String> areaCodeList = new ArrayList<>();

                        if (city.area != null) {
                            for (AreaData area : city.area) {
                                areaList.add(area.name);
                                areaCodeList.add(area.code);
                            }
                        }
                        // Adding one area list per city, empty if the city has no areas, keeps
                        // area indexes aligned with city indexes.
                        areas.add(areaList);
                        areaCodes.add(areaCodeList);
                    }
                }
                cityList.add(cities);
                cityCodeList.add(cityCodes);
                // Here areaList is the field again, since the local of that name is out of scope.
                areaList.add(areas);
                areaCodeList.add(areaCodes);
            }
            isDataLoaded = true;

        } catch (IOException e) {
            // Read failures are only logged; the lists stay as they were and isDataLoaded stays
            // false.
            LogUtils.e("加载省市区数据失败: " + e.getMessage());
        } catch (Exception e) {
            LogUtils.e("解析省市区数据失败: " + e.getMessage());
        }
    }

    /**
     * The listener is replaced before the load check, so it is updated even when the method
     * returns early.
     */
    public void show(String selectedProvince, String selectedCity, String selectedArea, OnAreaSelectedListener listener) {
        this.listener = listener;
        if (!isDataLoaded) {
            loadData();
        }

        // Also true when the asset was read but contained no provinces.
        if (provinceList.isEmpty()) {
            Toast.makeText(activity, "数据加载失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }

        int option1 = 0, option2 = 0, option3 = 0;
        // All three names are needed; otherwise the picker opens at the first province, city and
        // district.
        if (!isEmpty(selectedProvince) && !isEmpty(selectedCity) && !isEmpty(selectedArea)) {
            // Example: a province at index 3, a city at index 2 and no matching district give the
            // selection (3, 2, 0). A province with no matching city gives (3, 0, 0), and an
            // unknown province leaves (0, 0, 0).
            loop:
            for (int i = 0; i < provinceList.size(); i++) {
                if (provinceList.get(i).equals(selectedProvince)) {
                    option1 = i;
                    List<String> cities = cityList.get(i);
                    if (cities != null) {
                        for (int j = 0; j < cities.size(); j++) {
                            if (cities.get(j).equals(selectedCity)) {
                                option2 = j;
                                List<String> areas = areaList.get(i).get(j);
                                if (areas != null) {
                                    for (int k = 0; k < areas.size(); k++) {
                                        if (areas.get(k).equals(selectedArea)) {
                                            option3 = k;
                                            break;
                                        }
                                    }
                                }
                                // Ends both loops once the city matches, whether or not a district
                                // was found.
                                break loop;
                            }
                        }
                    }
                    // Reached only when the province matched but no city did.
                    break;
                }
            }
        }

        if (pickerView == null) {
            createPickerView();
        }
        // The lists are set on every show, and the selection is set after them so its indexes
        // apply to these lists.
        pickerView.setPicker(provinceList, cityList, areaList);
        pickerView.setSelectOptions(option1, option2, option3);
        pickerView.show();
    }

    public void dismiss() {
        // There is nothing to close before the first show builds the view.
        if (pickerView != null) {
            pickerView.dismiss();
        }
    }

    /**
     * Each code belongs to the name at the same position in the call.
     */
    public interface OnAreaSelectedListener {
        void onAreaSelected(String province, String city, String area, String provinceCode, String cityCode, String areaCode);
    }

    /* Gson*/
    public static class ProvinceData {
        /**
         * Filled by Gson from the keys name, code and city; if city is absent, it is null.
         */
        String name;
        String code;
        List<CityData> city;

        private ProvinceData() {
        }
    }

    /**
     * Parsed from each element of a province's city array; area may be null.
     */
    public static class CityData {
        String name;
        String code;
        List<AreaData> area;

        private CityData() {
        }
    }

    /**
     * Leaf entry that holds only a name and a code.
     */
    public static class AreaData {
        String name;
        String code;

        private AreaData() {
        }
    }
}
