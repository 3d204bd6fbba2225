/*
 * Supplies fixed option lists for form pickers, such as vehicle colour, fuel, vehicle type, owner
 * type, use nature, business type and sex, through one eagerly created shared instance.
 */
package com.ixrovio.shop.utils;

import java.util.ArrayList;

public class ListDataUtils {
    /**
     * Created when the class loads; the private constructor keeps this the only instance.
     */
    private static ListDataUtils listDataUtils = new ListDataUtils();

    private ListDataUtils() {

    }

    public static ListDataUtils getInstance() {
        return listDataUtils;
    }



    /***
     * 获取选择车辆颜色
     */
    public ArrayList<String> getListCarColour() {
        // Each call builds a new list, so a caller may change the list it gets without affecting
        // later calls.
        ArrayList<String> list = new ArrayList<>();
        // Entries are added in a fixed order, so each value's index in the returned list is the
        // same on every call.
        list.add("黑色");
        list.add("白色");
        list.add("红色");
        list.add("黄色");
        list.add("蓝色");
        list.add("灰色");
        list.add("棕色");
        list.add("粉色");
        list.add("紫色");
        list.add("绿色");
        return list;
    }
    /***
     * 选择车辆燃料
     */
    public ArrayList<String> getListFuel() {
        // Five fuel entries, indexed 0 to 4 in the order added.
        ArrayList<String> list = new ArrayList<>();
        list.add("汽油");
        list.add("柴油");
        list.add("混合动力");
        list.add("电动");
        list.add("天然气");
        return list;
    }
    /***
     * 选择车辆类型
     */
    public ArrayList<String> getListCarType() {
        // Eight vehicle-type entries, indexed 0 to 7.
        ArrayList<String> list = new ArrayList<>();
        list.add("普通小型汽车");
        list.add("大型客车");
        list.add("小型客车");
        list.add("货车");
        list.add("牵引车");
        list.add("摩托车");
        list.add("特种车");
        list.add("教练车");
        return list;
    }

    /***
     * 选择性别
     */
    public ArrayList<String> getListSex() {
        // Two entries, so index 0 is male and index 1 is female.
        ArrayList<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        return list;
    }


    /***
     * 获取车辆所有者类型
     */
    public ArrayList<String> getVehicleOwnerType() {
        // Two entries, enterprise at index 0 and individual at index 1.
        ArrayList<String> vehicleOwnerType = new ArrayList<>();
        vehicleOwnerType.add("企业");
        vehicleOwnerType.add("个人");
        return vehicleOwnerType;
    }
    /***
     * 获取使用性质
     */
    public ArrayList<String> getUseNature() {
        // Two entries, operating at index 0 and non-operating at index 1.
        ArrayList<String> useNature = new ArrayList<>();
        useNature.add("营运");
        useNature.add("非营运");
        return useNature;
    }

    /***
     * 获取业务类型
     */
    public ArrayList<String> getBusinessServerType() {
        // Five business types, indexed 0 to 4 in the order added.
        ArrayList<String> businessServerType = new ArrayList<>();
        businessServerType.add("货物道路运输");
        businessServerType.add("旅客道路运输");
        businessServerType.add("危险品运输");
        businessServerType.add("特种运输");
        businessServerType.add("汽车租赁");
        return businessServerType;
    }

}
