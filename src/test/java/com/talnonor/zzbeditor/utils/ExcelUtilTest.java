/*
 * Checks ExcelUtil.readExcel with the stock import template's settings from
 * CommonConstants.STOCK_EXCEL. The sheet holds the template headers plus an extra 备注 column, one
 * full row, one row of a single space, and one row with only the stock name. Rows come back as
 * maps keyed by field name, which BeanUtil turns into an IStockPojo. A blank row comes back as an
 * empty map, and an unmapped column keeps its header text as its key.
 */
package com.talnonor.zzbeditor.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.hutool.core.bean.BeanUtil;

import com.talnonor.zzbeditor.controller.common.CommonConstants;
import com.talnonor.zzbeditor.entity.input.stock.IStockPojo;

import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExcelUtilTest {

    @TempDir
    Path dir;

    /**
     * 按股票导入模板表头写的.xls，按ImportExcelFileController的参数读出以字段名为键的行
     */
    @Test
    @SuppressWarnings("unchecked")
    void readsImportTemplateRows() throws Exception {
        // The title row, start row, start column, sheet number and header-to-field map are read
        // from this map, as the import controller reads them.
        Map<String, Object> config = CommonConstants.STOCK_EXCEL;
        String path = dir.resolve("stock.xls").toString();
        try (HSSFWorkbook workbook = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(path)) {
            Sheet sheet = workbook.createSheet();
            Row title = sheet.createRow(0);
            String[] headers = {"持有人姓名", "称谓", "股票代码", "股票名称", "持股数量", "填报前一交易日市值（万元）", "备注"};
            for (int i = 0; i < headers.length; i++) {
                title.createCell(i).setCellValue(headers[i]);
            }
            Row row = sheet.createRow(1);
            row.createCell(0).setCellValue("张三");
            row.createCell(1).setCellValue("本人");
            row.createCell(2).setCellValue("000001");
            row.createCell(3).setCellValue("平安银行");
            row.createCell(4).setCellValue(1000);
            row.createCell(5).setCellValue(12.5);
            // A row whose only cell holds a space; it still yields an entry, as an empty map.
            sheet.createRow(2).createCell(0).setCellValue(" ");
            // Only column 3 is set, so this row maps to nothing but stockName.
            sheet.createRow(3).createCell(3).setCellValue("浦发银行");
            workbook.write(out);
        }

        List<Map<String, Object>> rows = ExcelUtil.readExcel(path, (Integer) config.get("titlerow"), (Integer) config.get("startrow"),
                (Integer) config.get("startcol"), (Integer) config.get("sheetnum"), (Map<String, String>) config.get("column"));

        // Three data rows, because the blank row is returned rather than skipped.
        assertEquals(3, rows.size());
        assertTrue(rows.get(1).isEmpty(), "空行为空Map");
        assertTrue(rows.get(0).containsKey("备注"), "模板外的列保留表头原文");
        // The relation is kept as its text in relationText and is not turned into a code here.
        IStockPojo stock = BeanUtil.mapToBean(rows.get(0), IStockPojo.class, true);
        assertEquals("张三", stock.getName());
        assertEquals("本人", stock.getRelationText());
        assertEquals("000001", stock.getStockCode());
        assertEquals("平安银行", stock.getStockName());
        assertEquals(1000.0, stock.getQuantity());
        assertEquals(12.5, stock.getMarketValue());
        assertEquals("浦发银行", rows.get(2).get("stockName"));
    }
}
