package com.teltavik.myapplication150011.holdHelper;

import java.util.List;

/**
 * 本地数据库操作的返回结果
 */
public class ReturnInfo {
    //是否成功，默认false
    public boolean isSuccess = false;
    //异常信息
    public String msg;
    //返回对象
    public Object obj;
    //返回列表
    public List list;
}
