// Stand-in for the unit's management system (not part of this program): a command line that issues the packages the
// program imports — initial package (head type 5), unit list (500), internal ranks (800), read-and-sign permission (400)
// and password reset (600) — written with the program's own entities, DomUtils and ZipUtils (zip4j).
package mgmt;

import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.login.BelongedPersonReceive;
import com.talnonor.zzbeditor.entity.login.HeadAttributes;
import com.talnonor.zzbeditor.entity.login.HeadMsg;
import com.talnonor.zzbeditor.entity.login.IUnitListDto;
import com.talnonor.zzbeditor.entity.login.InternalRankDto;
import com.talnonor.zzbeditor.utils.ConfigUtils;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.DomUtils;
import com.talnonor.zzbeditor.utils.SmGroupUtil;
import com.talnonor.zzbeditor.utils.ZipUtils;
import com.techCoLtd.objectid.util.GuidUtil;
import org.apache.commons.io.FileUtils;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.stream.Collectors;

public class ManagementSystem {

    /** SM2 公钥（私钥在 LoginController 中，用于解开重置密码文件） */
    static final String SM2_PUBLIC_KEY = "0473FC0F73434C91760CAD349DBD6A3F5198A9ADB4846FB9AF1D6B0B9C6CFCC144359F7C4615D21E1370B35340AE262A75EF13FEBD0CF9D78D72649D5A94E7B5C9";
    /** 初始信息包密码，其余数据包密码 */
    static final String INITIAL_PWD = "zzb12380";
    static final String PACKAGE_PWD = "zly12380";

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("用法: <类型> <输出目录> [参数]\n"
                    + "  5   <输出目录> <身份证号> <姓名> <单位ID> <单位名称> [<单位ID> <单位名称>]...  初始信息包\n"
                    + "  500 <输出目录> <单位ID> <单位名称> [...]                                     单位信息包\n"
                    + "  800 <输出目录> <职级ID> <职级名称> [...]                                     内部职级包\n"
                    + "  400 <输出目录> <身份证号> <单位ID> <单位名称> [...]                          阅签权限包\n"
                    + "  600 <输出目录> <身份证号>                                                    重置密码包");
            System.exit(1);
        }
        File out = new File(args[1]);
        List<String> a = Arrays.asList(args).subList(2, args.length);
        File zzb;
        switch (args[0]) {
            case "5" -> zzb = initial(out, a.get(0), a.get(1), pairs(a.subList(2, a.size()), ManagementSystem::unit));
            case "500" -> zzb = units(out, pairs(a, ManagementSystem::unit));
            case "800" -> zzb = ranks(out, pairs(a, ManagementSystem::rank));
            case "400" -> zzb = confirm(out, a.get(0), pairs(a.subList(1, a.size()), ManagementSystem::unit));
            case "600" -> zzb = reset(out, a.get(0));
            default -> throw new IllegalArgumentException("未知类型：" + args[0]);
        }
        System.out.println(zzb.getAbsolutePath());
    }

    /** 初始信息包：报告人（初始密码由导入方设为 123456）、其单位及上一年度报告的基本信息（新年度报告由此套录），首个单位为所在单位 */
    public static File initial(File outDir, String a0184, String a0101, List<IUnitListDto> units) throws Exception {
        int year = ConfigUtils.getNowYear() - 1;
        Date reportDate = DateUtils.parse((year + 1) + "-01-01", "yyyy-MM-dd");
        BelongedPersonReceive person = person(a0184);
        person.setId(GuidUtil.get());
        person.setA0101(a0101);
        person.setYear(year);
        person.setReportDate(reportDate);
        person.setReportType("01");
        person.setWorkUnitId(units.get(0).getId());
        person.setWorkUnit(units.get(0).getName());
        person.setIsConfirmer("0");
        IBasicinfoPojo basic = new IBasicinfoPojo();
        basic.setId(person.getId());
        basic.setYear(year);
        basic.setReportType("01");
        basic.setReportDate(reportDate);
        basic.setA0184(a0184);
        basic.setA0101(a0101);
        basic.setA0104(a0184.length() == 18 && (a0184.charAt(16) - '0') % 2 == 0 ? "02" : "01");
        basic.setWorkUnitId(person.getWorkUnitId());
        basic.setWorkUnit(person.getWorkUnit());
        HeadMsg headMsg = new HeadMsg();
        headMsg.setReportTime(new Date());
        headMsg.setIdCards(a0184);
        Document input = DocumentHelper.createDocument();
        Element reports = input.addElement("reports");
        DomUtils.addAttributes(reports.addElement("head"), List.of(headMsg), null);
        DomUtils.addAttributes(reports.addElement("report").addElement("basicInfo"), List.of(basic), null);
        return write(new File(outDir, "init-" + a0184 + ".zzb"), INITIAL_PWD, head(5, units.get(0)), person,
                Map.of("units.oxx", rows("units", units), "inputreport.oxx", input));
    }

    public static File units(File outDir, List<IUnitListDto> units) throws Exception {
        return write(new File(outDir, "units.zzb"), PACKAGE_PWD, head(500, null), null, Map.of("units.oxx", rows("units", units)));
    }

    public static File ranks(File outDir, List<InternalRankDto> ranks) throws Exception {
        return write(new File(outDir, "ranks.zzb"), PACKAGE_PWD, head(800, null), null, Map.of("internalRank.oxx", rows("internalRanks", ranks)));
    }

    /** 阅签权限包：可阅签单位的 ID 与名称各以逗号连接 */
    public static File confirm(File outDir, String a0184, List<IUnitListDto> units) throws Exception {
        BelongedPersonReceive person = person(a0184);
        person.setIsConfirmer("1");
        person.setConfirmerUnits(units.stream().map(IUnitListDto::getId).collect(Collectors.joining(",")));
        person.setConfirmerUnitsName(units.stream().map(IUnitListDto::getName).collect(Collectors.joining(",")));
        return write(new File(outDir, "confirm-" + a0184 + ".zzb"), PACKAGE_PWD, head(400, null), person, Map.of());
    }

    /** 重置密码包：身份证号字段为 SM2 密文「身份证号--有效期（毫秒）」，有效期一天 */
    public static File reset(File outDir, String a0184) throws Exception {
        String token = a0184 + "--" + (System.currentTimeMillis() + 24L * 3600 * 1000);
        BelongedPersonReceive person = person(SmGroupUtil.encryptBySmTwo(token, SM2_PUBLIC_KEY));
        return write(new File(outDir, "reset-" + a0184 + ".zzb"), PACKAGE_PWD, head(600, null), person, Map.of());
    }

    private static HeadAttributes head(int type, IUnitListDto unit) {
        HeadAttributes head = new HeadAttributes();
        head.setType(type);
        head.setSoftVersion("V2.0.0.1");
        head.setManagementVersion("V2.0.0.0");
        head.setUnitVersion("V2.0.0.1");
        head.setEditorVersion("V1.0.0.0");
        if (unit != null) {
            head.setTotal(1);
            head.setWorkUnitId(unit.getId());
            head.setWorkUnit(unit.getName());
            head.setBelongedUnitId(unit.getId());
            head.setBelongedUnitName(unit.getName());
        }
        return head;
    }

    private static BelongedPersonReceive person(String a0184) {
        BelongedPersonReceive person = new BelongedPersonReceive();
        person.setA0184(a0184);
        return person;
    }

    private static Document rows(String root, List<?> rows) throws IllegalAccessException {
        Document document = DocumentHelper.createDocument();
        DomUtils.addAttributes(document.addElement(root), rows, null);
        return document;
    }

    /** belonged.oxx 在前（导入方按包内顺序先校验类型），数据文件在后 */
    private static File write(File zzb, String pwd, HeadAttributes head, BelongedPersonReceive person,
                              Map<String, Document> data) throws Exception {
        File dir = Files.createTempDirectory("mgmt").toFile();
        try {
            Document belonged = DocumentHelper.createDocument();
            Element root = belonged.addElement("belongedPersons");
            DomUtils.addAttributes(root.addElement("head"), List.of(head), null);
            DomUtils.addAttributes(root.addElement("belongedPerson"), person == null ? List.of() : List.of(person), null);
            List<File> files = new ArrayList<>();
            files.add(save(belonged, new File(dir, "belonged.oxx")));
            for (Map.Entry<String, Document> e : data.entrySet()) {
                files.add(save(e.getValue(), new File(dir, e.getKey())));
            }
            zzb.getAbsoluteFile().getParentFile().mkdirs();
            Files.deleteIfExists(zzb.toPath());
            ZipUtils.zipFile(files, zzb.getPath(), pwd);
            return zzb;
        } finally {
            FileUtils.deleteQuietly(dir);
        }
    }

    private static File save(Document document, File file) throws Exception {
        try (OutputStream os = new FileOutputStream(file)) {
            XMLWriter writer = new XMLWriter(os, OutputFormat.createPrettyPrint());
            writer.write(document);
            writer.flush();
        }
        return file;
    }

    private static <T> List<T> pairs(List<String> a, BiFunction<String, String, T> f) {
        if (a.isEmpty() || a.size() % 2 != 0) {
            throw new IllegalArgumentException("需要成对的 <ID> <名称>");
        }
        List<T> list = new ArrayList<>();
        for (int i = 0; i < a.size(); i += 2) {
            list.add(f.apply(a.get(i), a.get(i + 1)));
        }
        return list;
    }

    public static IUnitListDto unit(String id, String name) {
        IUnitListDto unit = new IUnitListDto();
        unit.setId(id);
        unit.setName(name);
        return unit;
    }

    public static InternalRankDto rank(String id, String name) {
        InternalRankDto rank = new InternalRankDto();
        rank.setId(id);
        rank.setName(name);
        return rank;
    }
}
