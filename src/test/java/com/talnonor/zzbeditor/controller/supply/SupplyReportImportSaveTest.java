package com.talnonor.zzbeditor.controller.supply;

import com.formdev.flatlaf.FlatLightLaf;
import com.talnonor.zzbeditor.components.guide.MyUnitUtils;
import com.talnonor.zzbeditor.components.supply.emigrate.XFSemigrateTable;
import com.talnonor.zzbeditor.controller.input.CopyInfoController;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.input.emigrate.IEmigratePojo;
import com.talnonor.zzbeditor.entity.input.fund.IFundPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.ui.FontUtil;
import com.talnonor.zzbeditor.utils.ConfigUtils;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.TaskUtil;
import com.talnonor.zzbeditor.utils.TestRoot;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** 补填补报：Excel导入基金、保存后重新载入，以及下一份补报从上一份导出的supplyreport.oxx取数 */
class SupplyReportImportSaveTest {

    private static final String ID = "110101199003074514";
    private static final long DAY = 24L * 3600 * 1000;

    @TempDir
    File root;

    private String dataPath;

    @BeforeEach
    void personWithAnExportedAnnualReport() {
        TestRoot.login(root, ID);
        ConstantCacheUtils.init();
        SystemDataPojo.getInstance().getIndexdata().setExportState(1);
        MyUnitUtils.initLastInput();
        InputReportPojo.clearInstance();
        InputReportPojo.initSingleton(PathUtils.getInputDataPath(ID, ConfigUtils.getNowYear()));
        IBasicinfoPojo annual = InputReportPojo.getInstance().getBasicinfo();
        annual.setId("b1");
        annual.setA0184(ID);
        annual.setA0101("张三");
        annual.setWorkUnitId("U01");
        annual.setWorkUnit("第一处");
        annual.setReportDate(new Date(System.currentTimeMillis() - 10 * DAY));
        ISpousePojo wife = new ISpousePojo();
        wife.setId("s1");
        wife.setRelation("03");
        wife.setName("王芳");
        wife.setLiveToge("03");
        wife.setSort(0);
        InputReportPojo.getInstance().setSpouseList(new ArrayList<>(List.of(wife)));

        // 首页“填写报告”：从年度报告生成当天的补报
        Date today = new Date();
        dataPath = PathUtils.getSupplyDataPath(ID, today);
        InputSupplyReportPojo.clearInstance();
        assertTrue(new CopyInfoController().copyInfoLastForSupply(today));
    }

    private String fundSheet(Object[]... rows) throws Exception {
        String path = root + "/fund.xls";
        try (HSSFWorkbook workbook = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(path)) {
            Sheet sheet = workbook.createSheet();
            String[] headers = {"持有人姓名", "称谓", "基金代码", "基金名称", "基金份额", "填报前一交易日净值（万元）"};
            Row title = sheet.createRow(0);
            for (int i = 0; i < headers.length; i++) {
                title.createCell(i).setCellValue(headers[i]);
            }
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r + 1);
                for (int i = 0; i < rows[r].length; i++) {
                    if (rows[r][i] instanceof Number) {
                        row.createCell(i).setCellValue(((Number) rows[r][i]).doubleValue());
                    } else if (rows[r][i] != null) {
                        row.createCell(i).setCellValue((String) rows[r][i]);
                    }
                }
            }
            workbook.write(out);
        }
        return path;
    }

    @Test
    void importedFundsAreSupplyRowsThatSurviveSavingAndSeedTheNextSupplyReport() throws Exception {
        InputSupplyReportPojo supply = InputSupplyReportPojo.getInstance();
        Date supplyDate = supply.getSupplyDate();
        assertEquals("U01", supply.getBasicinfo().getWorkUnitId());
        String xls = fundSheet(new Object[]{"王芳", "妻子", "000001", "华夏成长混合", 1000, 1.5},
                new Object[]{"李四", "其他", "110011", "易方达优质精选混合", 200, 0.3});

        Map<String, Object> result = new ImportExcelFileController().importData(xls, "fund");

        assertEquals("成功导入 2 条", result.get("result"));
        List<IFundPojo> funds = supply.getFundList();
        assertEquals("s1", funds.get(0).getSpouseId());
        assertEquals("03", funds.get(0).getRelation());
        assertEquals("11", funds.get(1).getSpouseId(), "家庭成员中没有的持有人按表外人员导入");
        assertTrue(funds.stream().allMatch(f -> "1".equals(f.getIsSupply()) && supplyDate.equals(f.getSupplyDate())));

        // 自动保存后重新载入（登录时同样从这个文件载入）
        TaskUtil.writeSupplyReportFile();
        InputSupplyReportPojo.clearInstance();
        InputSupplyReportPojo.initSingleton(dataPath);
        List<IFundPojo> reloaded = InputSupplyReportPojo.getInstance().getFundList();
        assertEquals(List.of("000001", "110011"), reloaded.stream().map(IFundPojo::getFundCode).toList());
        assertEquals(1.5, reloaded.get(0).getMarketValue());

        // “返回到首页”写出supplyreport.oxx；日期在今天之前的补报是下一份补报的数据来源
        Date yesterday = new Date(System.currentTimeMillis() - DAY);
        InputSupplyReportPojo.getInstance().setSupplyDate(yesterday);
        new SupplyExportController().backData();
        File yesterdayDir = new File(PathUtils.getReportPathByA0184(ID) + "supply/" + new java.text.SimpleDateFormat("yyyyMMdd").format(yesterday));
        assertTrue(new File(yesterdayDir, "supplyreport.oxx").exists());
        assertTrue(new File(dataPath).delete());
        InputSupplyReportPojo.clearInstance();
        assertTrue(new CopyInfoController().copyInfoLastForSupply(new Date()));
        InputSupplyReportPojo next = InputSupplyReportPojo.getInstance();
        assertEquals(List.of("000001", "110011"), next.getFundList().stream().map(IFundPojo::getFundCode).toList());
        assertNull(next.getFundList().get(0).getIsSupply(), "上一份补报的记录在新补报中不再是补报件");
    }

    @Test
    void aRowWithAnEmptyRequiredCellFailsTheWholeImportAndKeepsTheList() throws Exception {
        new ImportExcelFileController().importData(fundSheet(new Object[]{"王芳", "妻子", "000001", "华夏成长混合", 1000, 1.5}), "fund");

        Map<String, Object> result = new ImportExcelFileController().importData(fundSheet(
                new Object[]{"张三", "本人", "005827", "易方达蓝筹精选混合", 300, 0.6},
                new Object[]{"张三", "本人", "000961", null, null, 0.2}), "fund");

        assertEquals("导入失败", result.get("result"));
        assertTrue(result.get("error").toString().contains("第【3】行"), result.get("error").toString());
        assertEquals(List.of("000001"), InputSupplyReportPojo.getInstance().getFundList().stream().map(IFundPojo::getFundCode).toList());
    }

    @Test
    void enablingTheEmigrateTableBlanksTheIntermarryTypeOfTheNonChildRowOnly() {
        InputSupplyReportPojo supply = InputSupplyReportPojo.getInstance();
        ISpousePojo son = new ISpousePojo();
        son.setId("c1");
        son.setRelation("04");
        son.setName("张明");
        son.setSort(1);
        supply.getSpouseList().add(son);
        IEmigratePojo sonRow = new IEmigratePojo();
        sonRow.setSpouseId("c1");
        sonRow.setA3604a("04");
        sonRow.setIntermarryType("01");
        IEmigratePojo wifeRow = new IEmigratePojo();
        wifeRow.setSpouseId("s1");
        wifeRow.setA3604a("03");
        supply.getEmigrateList().addAll(List.of(sonRow, wifeRow));
        FlatLightLaf.setup();
        FontUtil.installFont();
        XFSemigrateTable table = new XFSemigrateTable();

        // 选中儿子那一行后取消勾选“无”，表格重新启用
        table.setSelectedIndex(0);
        table.setEnabled(true);

        assertEquals("01", supply.getEmigrateList().get(0).getIntermarryType());
        assertEquals("", supply.getEmigrateList().get(1).getIntermarryType());
    }
}
