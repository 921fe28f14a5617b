/*
 * Round-trips records through the oxx XML form. Five kinds of object are written with
 * DomUtils.addAttributes under one belongedPersons root, the document is saved as UTF-8, and each
 * object is read back with DomUtils.formatData and smKey() and compared with equals. The write
 * passes a null key and the read passes smKey(), and the saved file must not contain a plain field
 * value. A second test checks which rows DomUtils counts as empty padding and which as real or
 * supplementary rows.
 */
package com.talnonor.zzbeditor.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talnonor.zzbeditor.entity.input.InputReportMateCopyPojo;
import com.talnonor.zzbeditor.entity.input.stock.IStockPojo;
import com.talnonor.zzbeditor.entity.login.BelongedPersonReceive;
import com.talnonor.zzbeditor.entity.login.HeadAttributes;
import com.talnonor.zzbeditor.entity.login.UserinfoPojo;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DomUtilsTest {

    @TempDir
    Path dir;

    /**
     * 导出按null密钥写入，导入按smKey()读取（与InputExportController/LoginController相同的用法），得到相同的行
     */
    @Test
    void oxxWrittenByExportReadsBackByImport() throws Exception {
        HeadAttributes head = new HeadAttributes();
        head.setType(100);
        head.setYear(2024);
        head.setReportType("01");
        BelongedPersonReceive person = new BelongedPersonReceive();
        person.setA0101("张三");
        person.setA0184("110101199001011234");
        person.setReportDate(new Date());
        person.setYear(2024);
        person.setExportState(1);
        InputReportMateCopyPojo mate = new InputReportMateCopyPojo();
        mate.setYear(2024);
        // A map field here, and an ordered map and a list in the user below, show how non-scalar
        // fields are written and read.
        mate.setCheckMap(new ConcurrentHashMap<>(java.util.Map.of("stockList", "1")));
        UserinfoPojo user = new UserinfoPojo();
        user.setPassword("ABCDEF");
        user.setQuestionMap(new LinkedHashMap<>(java.util.Map.of("问题一", "答案一")));
        // restList is set only to show that it is skipped; see the assertNull below.
        user.setRestList(List.of("used"));
        List<IStockPojo> stocks = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            IStockPojo stock = new IStockPojo();
            stock.setId("id" + i);
            stock.setSerialNum(i);
            stock.setName("李四");
            stock.setStockCode("00000" + i);
            // Fractional quantities, 1000.5 and 2001.0, check that doubles survive the round trip.
            stock.setQuantity(1000.5 * i);
            stock.setCreateDate(new Date());
            stocks.add(stock);
        }

        Document document = DocumentHelper.createDocument();
        Element root = document.addElement("belongedPersons");
        // Each object becomes a child element of its section, written with a null key as the
        // export writes it.
        DomUtils.addAttributes(root.addElement("head"), List.of(head), null);
        DomUtils.addAttributes(root.addElement("belongedPerson"), List.of(person), null);
        DomUtils.addAttributes(root.addElement("inputReportMatePojo"), List.of(mate), null);
        DomUtils.addAttributes(root.addElement("userinfo"), List.of(user), null);
        // Stock rows sit two levels down, report/stock, the layout the read loop below walks.
        DomUtils.addAttributes(root.addElement("report").addElement("stock"), stocks, null);
        Path file = dir.resolve("belonged.oxx");
        // UTF-8 is forced, so the Chinese text is written the same whatever the platform's default
        // charset is.
        XMLWriter writer = new XMLWriter(new OutputStreamWriter(new FileOutputStream(file.toFile()), StandardCharsets.UTF_8), OutputFormat.createPrettyPrint());
        writer.write(document);
        writer.close();
        // A plain name in the file would mean the values were written unencrypted.
        assertFalse(Files.readString(file).contains("李四"), "字段值应加密");

        String smKey = DomUtils.smKey();
        Element read = DomUtils.getXMLByFilePath(file.toString()).getRootElement();
        // first() takes the single object written into each section.
        assertEquals(head, DomUtils.formatData(first(read, "head"), new HeadAttributes(), smKey));
        assertEquals(person, DomUtils.formatData(first(read, "belongedPerson"), new BelongedPersonReceive(), smKey));
        assertEquals(mate, DomUtils.formatData(first(read, "inputReportMatePojo"), new InputReportMateCopyPojo(), smKey));
        UserinfoPojo readUser = DomUtils.formatData(first(read, "userinfo"), new UserinfoPojo(), smKey);
        // Only the question map is compared, because restList is expected to differ.
        assertEquals(user.getQuestionMap(), readUser.getQuestionMap());
        assertNull(readUser.getRestList(), "notHandled字段不读写");
        List<IStockPojo> readStocks = new ArrayList<>();
        for (Element row : DomUtils.getChildElements(DomUtils.getChildElement(DomUtils.getChildElement(read, "report"), "stock"))) {
            readStocks.add(DomUtils.formatData(row, new IStockPojo(), smKey));
        }
        // List equality also checks that row order is kept.
        assertEquals(stocks, readStocks);
    }

    /**
     * 表格补齐的空行（只有主键、序号、补录标记）算作空行
     */
    @Test
    void paddingRowsCountAsEmpty() {
        // A padding row carries only id, serial number and supply marks.
        IStockPojo row = new IStockPojo();
        row.setId("1");
        row.setSerialNum(3);
        row.setIsSupply("1");
        row.setSupplyDate(new Date());
        // Those fields are ignored when deciding emptiness, so the row counts as empty and
        // filterNullObject drops it.
        assertTrue(DomUtils.objectIsNull(row));
        assertTrue(DomUtils.filterNullObject(List.of(row)).isEmpty());
        // One real field makes the row non-empty, and because isSupply is set it is a
        // supplementary row.
        row.setStockCode("600000");
        assertFalse(DomUtils.objectIsNull(row));
        assertTrue(DomUtils.objectIsSupply(row));
    }

    /**
     * Returns the first child of the named section and throws if the section has none.
     */
    private static Element first(Element root, String name) {
        return DomUtils.getChildElements(DomUtils.getChildElement(root, name)).get(0);
    }
}
