package com.talnonor.zzbeditor.controller.input;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.ObjectUtil;

import com.talnonor.zzbeditor.components.guide.MyUnitUtils;
import com.talnonor.zzbeditor.controller.supply.SupplyReportController;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportCopyPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.IndexUtils;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.TaskUtil;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Map;
import org.apache.commons.lang3.StringUtils;

public class CopyInfoController {

    /**
     * 通过allMap取得映射值，再从newMap中取得对应的新ID，找不到时返回null
     */
    public static String convertId(String id,Map<String,String> allMap,Map<String,String> newMap){
        // Returns null both when the id has no mapping and when the mapped value has no new id.
        String newId = null;
        if(allMap.get(id) != null){
            newId = newMap.get(allMap.get(id));
        }
        return newId;
    }

    /**
     * 补填补报功能：复制数据后设置补填补报日期，更新单位的最近补报信息并写入补报文件
     */
    public boolean copyInfoLastForSupply(Date reportDate){
        String a0184 = SystemDataPojo.getInstance().getUserinfo().getA0184();
        String reportPath = PathUtils.getSupplyDataPath(a0184, reportDate);
        InputSupplyReportPojo pojo = getInputReportCopyPojo(reportPath);
        if(pojo != null) {
            // Both supply dates must be set first, because updateLastSupply and the file write
            // read the singleton.
            InputSupplyReportPojo.getInstance().setSupplyDate(reportDate);
            SystemDataPojo.getInstance().getIndexdata().setSupplyDate(reportDate);
            MyUnitUtils.updateLastSupply(InputSupplyReportPojo.getInstance().getBasicinfo().getWorkUnitId(),
                    InputSupplyReportPojo.getInstance().getSupplyDate(),
                    InputSupplyReportPojo.getInstance().getBasicinfo().getWorkUnit());
            TaskUtil.writeSupplyReportFile();
            return true;
        }
        return false;
    }

    private InputSupplyReportPojo getInputReportCopyPojo(String reportPath) {
        InputSupplyReportCopyPojo pojo = null;
        String a0184 = SystemDataPojo.getInstance().getUserinfo().getA0184();
        InputReportPojo inputReport = InputReportPojo.getInstance();
        IBasicinfoPojo basicinfo = inputReport.getBasicinfo();
        String start = IndexUtils.dateToKey(basicinfo.getReportDate());
        String end = IndexUtils.dateToKey(new Date());

        String sourceDate = "";
        // A blank work unit id, or an export state other than 1, leaves the singleton untouched
        // and returns null.
        if (StringUtils.isNotBlank(basicinfo.getWorkUnitId())  && SystemDataPojo.getInstance().getIndexdata().getExportState()==1) {
            String path = PathUtils.getReportPathByA0184(a0184) + "supply" + File.separator;
            File file = new File(path);
            if (file.exists() && file.isDirectory()) {
                File[] files = new File(path).listFiles();
                if(files!=null){
                    // 取报告日期之后、今天之前最近的一个补报目录
                    file = Arrays.asList(files).stream().filter(e->{ return e.getName().compareTo(start) > 0 && e.getName().compareTo(end) < 0;}).max(Comparator.comparing(File::getName)).orElse(null);
                    if (file != null  &&  file.isDirectory() && file.listFiles().length > 0) {
                        // Every file starting with "supply" is read; when several match, the last
                        // one read successfully wins. A failed read keeps any earlier result.
                        for (File listFile : file.listFiles()) {
                            if (listFile.getName().startsWith("supply")) {
                                try {
                                    pojo = new SupplyReportController().getInputReportCopyPojo(listFile.getAbsolutePath());
                                    // Set only after a successful read, so it always names the
                                    // folder the data came from.
                                    sourceDate = file.getName(); // 来源年月
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
            // Must run before the copies below, so they land on the fresh instance bound to
            // reportPath.
            InputSupplyReportPojo.initSingleton(reportPath);  // 单例初始化
            if (pojo != null) {
                // copyProperties is shallow; copying from a serialized clone keeps the singleton
                // from sharing nested objects with the loaded data.
                InputSupplyReportCopyPojo clone = (InputSupplyReportCopyPojo) ObjectUtil.cloneByStream(pojo);
                BeanUtil.copyProperties(clone, InputSupplyReportPojo.getInstance());
                // Folder names are parsed as yyyyMMdd, the same format the range filter relies on.
                InputSupplyReportPojo.getInstance().setSourceDate(DateUtils.parse(sourceDate,"yyyyMMdd")); // 来源年月
            }else{   // 如果找不到已有的补报数据，用年度集中报告数据填充
                pojo = new InputSupplyReportCopyPojo();
                BeanUtil.copyProperties(inputReport, pojo);
                // Cloning keeps the new instance from sharing nested objects with the
                // InputReportPojo instance.
                InputSupplyReportCopyPojo clone = (InputSupplyReportCopyPojo) ObjectUtil.cloneByStream(pojo);
                BeanUtil.copyProperties(clone, InputSupplyReportPojo.getInstance());
            }
            InputSupplyReportPojo.getInstance().getBasicinfo().setCopyId(null); // 补填补报清空copyId
            return InputSupplyReportPojo.getInstance();
        } else {
            TipsUtil.warningRedOption("本年度填写的年度集中报告尚未签名导出，无法进行补填补报操作。");
        }
        return null;
    }

    /**
     * 获取补填补报数据源，如果没有找到来源年月的补报数据，就使用年度集中报告数据
     */
    public InputSupplyReportCopyPojo getInputSupplyReportDataSource(InputSupplyReportPojo instance) {
        InputSupplyReportCopyPojo dataSource = null;
        String a0184 = instance.getBasicinfo().getA0184();
        Date sourceDate = instance.getSourceDate();
        if(sourceDate != null){
            // Rebuilds the folder chosen in getInputReportCopyPojo from the stored source date.
            String path = PathUtils.getReportPathByA0184(a0184) + "supply"+File.separator+IndexUtils.dateToKey(sourceDate)+File.separator;
            File file = new File(path);
            if (file.exists() && file.isDirectory() && file.listFiles().length > 0) {
                for (File listFile : file.listFiles()) {
                    if (listFile.getName().startsWith("supply")) {
                        try {
                            dataSource = new SupplyReportController().getInputReportCopyPojo(listFile.getAbsolutePath());
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        if(dataSource == null){
            dataSource = new InputSupplyReportCopyPojo();
            BeanUtil.copyProperties(InputReportPojo.getInstance(), dataSource);
        }

        return dataSource;
    }

}
