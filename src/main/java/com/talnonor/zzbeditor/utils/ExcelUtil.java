/*
 * Reads one sheet of an Excel file into a list of maps, one per row from startRow to the last row.
 * Each map is keyed by the header text from titleRow, translated through columns.
 */
package com.talnonor.zzbeditor.utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Excel读取工具（.xls/.xlsx）
 */
public class ExcelUtil {

    /**
     * 读取数据行，每行一个Map：键为表头对应的字段名（表头不在columns中时为表头原文），值为单元格显示文本。
     * 空行返回空Map，不省略。
     *
     * @param titleRow 表头行
     * @param startRow 数据起始行
     * @param startCol 起始列
     * @param sheetNum sheet序号
     * @param columns  表头 -> 字段名
     */
    public static List<Map<String, Object>> readExcel(String path, Integer titleRow, Integer startRow, Integer startCol,
                                                      Integer sheetNum, Map<String, String> columns) throws IOException {
        // The file is opened read-only with no password, and try-with-resources closes the
        // workbook on every path.
        try (Workbook workbook = WorkbookFactory.create(new File(path), null, true)) {
            Sheet sheet = workbook.getSheetAt(sheetNum);
            DataFormatter formatter = new DataFormatter();
            FormulaEvaluator evaluator = workbook.getCreationHelper().createFormulaEvaluator();
            Row title = sheet.getRow(titleRow);
            List<String> keys = new ArrayList<>();
            // getLastCellNum is one past the last cell index, hence the strict bound. A missing
            // title row leaves keys empty, and every data row then becomes an empty map.
            for (int c = startCol; title != null && c < title.getLastCellNum(); c++) {
                String header = formatter.formatCellValue(title.getCell(c)).trim();
                keys.add(columns == null ? header : columns.getOrDefault(header, header));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int r = startRow; r <= sheet.getLastRowNum(); r++) {
                Row row = sheet.getRow(r);
                Map<String, Object> map = new LinkedHashMap<>();
                boolean empty = true;
                for (int c = 0; c < keys.size(); c++) {
                    String text = row == null ? "" : formatter.formatCellValue(row.getCell(startCol + c), evaluator);
                    empty = empty && StringUtils.isBlank(text);
                    // A column with a blank header gets no entry but still counts toward the
                    // emptiness test. With duplicate headers, the later column overwrites the
                    // earlier one.
                    if (!keys.get(c).isEmpty()) {
                        map.put(keys.get(c), StringUtils.isBlank(text) ? null : text);
                    }
                }
                // Empty rows stay in the list, so index i always matches sheet row startRow + i.
                rows.add(empty ? new LinkedHashMap<>() : map);
            }
            return rows;
        }
    }
}
