/*
 * Cross-checks the code tables shipped under static/config against the source code. It scans every
 * .java file under src/main/java for string literals used as code-type flags, reloads the tables,
 * and requires every flag to have a list whose entries all have a code, a name and a sort. A
 * second test pins codes that the forms dereference without a null check, a minimum name length,
 * and an "other" entry as the last item of lists that give the last row a free-text box. All paths
 * are relative, so the tests must run with the project root as working directory.
 */
package com.talnonor.zzbeditor.utils;

import com.talnonor.zzbeditor.entity.common.syscode.SysCodePojo;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConstantCacheUtilsTest {

    /** 代码按字面量查通用码的各处：getSysCodeList/getSysCodeByCode/getItemsByCode/checkList、PreviewUtils.getText、@TranslateAtt */
    private static final Pattern LOOKUP = Pattern.compile(
            "(?:getSysCodeList|getSysCodeByCode|getItemsByCode|checkList)\\(\\s*\"([^\"]+)\""
                    + "|PreviewUtils\\.getText\\([^;]*?,\\s*\"([^\"]+)\"\\)|typeFlag\\s*=\\s*\"([^\"]+)\"");

    @BeforeAll
    static void load() throws Exception {
        // 仓库的 static/ 即运行时数据根下的 static/（README 把它链接过去）
        PathUtils.configPath = Path.of("static", "config").toAbsolutePath() + "/";
        // Sets the private cacheUtils field to null before init(), so the tables are loaded from
        // the config path set above and not taken from an instance left by earlier tests.
        Field once = ConstantCacheUtils.class.getDeclaredField("cacheUtils");
        once.setAccessible(true);
        once.set(null, null);
        ConstantCacheUtils.init();
    }

    @Test
    void everyTypeFlagTheCodeLooksUpIsShippedWithCodeNameAndSort() throws IOException {
        Set<String> flags = new TreeSet<>();
        try (Stream<Path> files = Files.walk(Path.of("src", "main", "java"))) {
            for (Path p : files.filter(f -> f.toString().endsWith(".java")).collect(Collectors.toList())) {
                Matcher m = LOOKUP.matcher(Files.readString(p));
                while (m.find()) {
                    for (int g = 1; g <= 3; g++) {
                        if (m.group(g) != null) {
                            // Splits comma-joined literals, so "houseIn,houseOut" gives two flags.
                            flags.addAll(List.of(m.group(g).split(",")));
                        }
                    }
                }
            }
        }
        // A floor of 49 flags stops a regex that matches nothing from letting the next assertion
        // pass on an empty set.
        assertTrue(flags.size() >= 49, "scan found only " + flags);
        // Comparing with an empty set makes one failure message list every missing flag at once.
        assertEquals(Set.of(), flags.stream().filter(f -> ConstantCacheUtils.getSysCodeList(f) == null).collect(Collectors.toSet()));
        for (String flag : flags) {
            for (SysCodePojo c : ConstantCacheUtils.getSysCodeList(flag)) {
                assertFalse(c.getCode() == null || c.getCodeName() == null || c.getCodeSort() == null, flag + " " + c);
            }
        }
    }

    @Test
    void codesTheFormsDereferenceExistAndFitTheirLayout() {
        // .getCodeName() is called on these without a null check
        for (String code : List.of("01", "02", "03", "04", "05", "06", "07")) {
            assertNotNull(ConstantCacheUtils.getSysCodeByCode("relation", code), "relation " + code);
        }
        for (String code : List.of("02", "03", "04", "05")) {
            assertNotNull(ConstantCacheUtils.getSysCodeByCode("mrgChgSit", code), "mrgChgSit " + code);
        }
        // the emigrate tables cut code 04 at 5/10/15 characters unless it is the last row
        assertTrue(ConstantCacheUtils.getSysCodeByCode("emigMrk", "04").getCodeName().length() >= 15);
        // checkList(flag, 1) gives the free-text box to the last row
        for (String flag : List.of("illnessSta", "houseIn", "houseOut", "houseNat", "companyNature", "foreignDispatch",
                "foreignReward", "foreignRope", "foreignInvitation", "investigationOrgan", "emigMrk")) {
            // The shipped order decides which entry is last, so the "other" entry must sort to the
            // end.
            List<SysCodePojo> list = ConstantCacheUtils.getSysCodeList(flag);
            assertTrue(list.get(list.size() - 1).getCodeName().startsWith("其他"), flag);
        }
    }
}
