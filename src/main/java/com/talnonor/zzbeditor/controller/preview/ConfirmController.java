/*
 * Manages the review-and-sign workflow for report packages, keeping pending and signed records in
 * two maps on the shared SystemDataPojo singleton, each under the single key KEY.
 * importConfirmData must run first, because it stores the permitted unit ids and names that
 * importData checks each incoming package against. importData unpacks .zip or .zzb files,
 * validates them, copies accepted ones into the current user's confirm directory and adds pending
 * records. confirm rewrites belonged.oxx, repacks it with a preview PDF into a new archive and
 * moves the record to the signed map; revoke undoes this. exportData bundles the signed archives
 * into a user-chosen zip, keeps archived copies and deletes the working directory. Each method
 * that changes state ends by calling TaskUtil.writeSystemFile.
 */
package com.talnonor.zzbeditor.controller.preview;

import cn.hutool.core.lang.Console;

import com.talnonor.zzbeditor.controller.common.CommonConstants;
import com.talnonor.zzbeditor.entity.common.FileDTO;
import com.talnonor.zzbeditor.entity.login.BelongedPersonReceive;
import com.talnonor.zzbeditor.entity.login.HeadAttributes;
import com.talnonor.zzbeditor.entity.login.IUnitListDto;
import com.talnonor.zzbeditor.entity.login.IUnitPojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.entity.preview.ConfirmPojo;
import com.talnonor.zzbeditor.utils.ConfirmUnitsException;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.DomUtils;
import com.talnonor.zzbeditor.utils.ImportException;
import com.talnonor.zzbeditor.utils.JFileException;
import com.talnonor.zzbeditor.utils.JFileUtils;
import com.talnonor.zzbeditor.utils.LogUtils;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.PreviewPathUtils;
import com.talnonor.zzbeditor.utils.TaskUtil;
import com.talnonor.zzbeditor.utils.TipsUtil;
import com.talnonor.zzbeditor.utils.VersionUtils;
import com.talnonor.zzbeditor.utils.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import net.lingala.zip4j.exception.ZipException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

/**
 * 阅签业务：导入待阅签数据、阅签、撤销、导出已阅签数据
 */
public class ConfirmController {
	
	/**
	 * Every record in both the pending and the signed map is stored under this one key. Each
	 * lookup, search and removal in this class goes through getKEY().
	 */
	private final String KEY = "ALL_UNIT";
	public String getKEY() {
		return KEY;
	}

	/**
	 * 将待阅签、已阅签表中各键下的数据合并到统一的 KEY 下
	 */
	public void refresh() {
		// Merges only when the map has entries but no KEY entry. A map that already holds KEY is
		// left as is, even if other keys sit beside it. Example: {A:[x], B:[y]} becomes
		// {ALL_UNIT:[x, y]}. The singleton then points at a new ConcurrentHashMap, so a reference
		// to the old map taken earlier still shows the old layout.
		if(SystemDataPojo.getInstance().getNoConfirmMap() != null && 
				SystemDataPojo.getInstance().getNoConfirmMap().size() > 0 && 
				!SystemDataPojo.getInstance().getNoConfirmMap().containsKey(KEY)) {
			LogUtils.debug("阅签 refresh NoConfirmMap");
			List<ConfirmPojo> list = refresh(SystemDataPojo.getInstance().getNoConfirmMap());
			SystemDataPojo.getInstance().setNoConfirmMap(new ConcurrentHashMap<>());
			SystemDataPojo.getInstance().getNoConfirmMap().put(KEY, list);
		}
		
		if(SystemDataPojo.getInstance().getConfirmedMap() != null && 
				SystemDataPojo.getInstance().getConfirmedMap().size() > 0 &&
				!SystemDataPojo.getInstance().getConfirmedMap().containsKey(KEY)) {
			LogUtils.debug("阅签 refresh ConfirmedMap");
			List<ConfirmPojo> list = refresh(SystemDataPojo.getInstance().getConfirmedMap());
			SystemDataPojo.getInstance().setConfirmedMap(new ConcurrentHashMap<>());
			SystemDataPojo.getInstance().getConfirmedMap().put(KEY, list);
		}
	}
	/**
	 * 合并ConcurrentMap中所有非空的List列表
	 */
	private List<ConfirmPojo> refresh(ConcurrentMap<String, List<ConfirmPojo>> map){
		// Null and empty lists add nothing. The order of the merged list follows the map's
		// iteration order, which ConcurrentHashMap does not define.
		List<ConfirmPojo> r = new ArrayList<ConfirmPojo>();
		if (map.size() > 0) {
			map.forEach((String key, List<ConfirmPojo> value) -> {
				if (value != null && value.size() > 0) {
					r.addAll(value);
				}
			});
		}
		return r;
	}
	/**
	 * 导入待阅签数据
	 * @param file zip或zzb数据包
	 */
	public void importData(File file) throws IOException, IllegalAccessException, ImportException, ZipException, ConfirmUnitsException {
		// Each import gets its own working directory, named after the current millisecond, under
		// the temp path's confirm folder.
		String tempPath = PathUtils.tempPath + "confirm" + File.separator + System.currentTimeMillis() + File.separator;
		File temp = new File(tempPath);
		temp.mkdirs();
		//1、先复制到临时文件夹
		FileUtils.copyFile(file, new File(tempPath + file.getName()));
		List<String> zzbPathList = new ArrayList<String>();
		//存储key ，zzb文件名
		Map<String,String> zzbNameMap = new HashMap<>();
		//2、解析选择的文件是zzb还是zip，zip则自动解压
		if (file.getAbsolutePath().endsWith(".zip")) {
			File zipFile = new File(tempPath + file.getName());
			// Each unpacked entry's key and name are recorded so that getFileNameForKey can
			// produce a readable package name for the messages below.
			List<FileDTO> fileDTOS = ZipUtils.unZip4j(zipFile, tempPath, "zly12380",1);
			List<String> pathList = new ArrayList<>();
			fileDTOS.forEach(fileDTO -> {
				pathList.add(fileDTO.getFilePath());
				zzbNameMap.put(fileDTO.getFileKey(),fileDTO.getFileName());
			});
			for (String p : pathList) {
				if (p.endsWith(".zzb") || p.endsWith(".ZZB")) {
					zzbPathList.add(p);
					continue;
				}
			}
		} else if (file.getAbsolutePath().endsWith(".zzb") || file.getAbsolutePath().endsWith(".ZZB")) {
			zzbPathList.add(file.getAbsolutePath());
			
		} else {
			throw new ImportException("文件类型有误【"+ file.getName() +"】");
		}
		
		//3、判断数据包是否有效
		String unzipPath = tempPath + "unzip" + File.separator;
		// Validation pass: the import aborts with an exception on the first bad package, before
		// any record is added or copied. Allowed entries are the three report files, units.oxx,
		// belonged.oxx, .pdf and .doc. Any other entry name rejects the whole import.
		for(String p : zzbPathList) {
			File zipFile = new File(p);
			List<String> pathList = ZipUtils.unZip4j(zipFile, unzipPath + System.currentTimeMillis() + File.separator,"zly12380");
			boolean inputreport = false, belonged = false;
			for(String path : pathList) {
				if(path.endsWith("inputreport.oxx") || path.endsWith("dulyreport.oxx") || path.endsWith("supplyreport.oxx")) {
					inputreport = true;
				} else if(path.endsWith("units.oxx")) {
					//units.oxx跳过
				} else if(path.endsWith("belonged.oxx")) {
					belonged = true;
					// The key from DomUtils.smKey() is handed to formatData to read the attribute
					// values.
					String smKey = DomUtils.smKey();									//数据加解密 密钥
					Document document = DomUtils.getXMLByFilePath(path);
					Element rootElement = document.getRootElement();
					Element headEls = DomUtils.getChildElement(rootElement,"head");
					List<Element> listhead = DomUtils.getChildElements(headEls);
					// Only the first child of the head element is read. An empty head passes this
					// pass and is reported as a parse error in the second pass.
					if(listhead.size()>0) {
						Element dataEl = listhead.get(0);
						HeadAttributes headAttributes = DomUtils.formatData(dataEl, new HeadAttributes(), smKey);
						int type = headAttributes.getType();
						if (type == 200 || type == 210|| type== 220){
							if("1".equals("0")){
								if(StringUtils.isNotEmpty(headAttributes.getEditorVersion()) &&
										VersionUtils.compareSoftVersion(CommonConstants.SOFT_VERSION,headAttributes.getEditorVersion()) < 0){
									throw new ImportException("当前编辑器版本较低，无法接收该数据包，请升级后再尝试接收。");
								}
							}
						}
					}

				} else if(path.endsWith(".pdf") || path.endsWith(".doc")) {
					continue;
				} else {
					throw new ImportException(ZipUtils.getFileNameForKey(zzbNameMap,zipFile.getName()) +"数据包内容有误，无法解析");
				}					
			}
			// A package needs a report file or belonged.oxx to pass here. A package with only
			// belonged.oxx passes, but it is dropped later at the missing-data check.
			if(!inputreport && !belonged) {
				throw new ImportException(ZipUtils.getFileNameForKey(zzbNameMap,zipFile.getName()) +"数据包内容有误，无法解析");
			}
		}
		
		//3-2、判断可阅签单位控制
		String confirmUnits = SystemDataPojo.getInstance().getIndexdata().getConfirmUnits(); 	//可阅签单位id集合 
		String confirmUnitsName = SystemDataPojo.getInstance().getIndexdata().getConfirmUnitsName(); 	//可阅签单位名称集合 

		// Both values are null until importConfirmData has stored permission data. Empty strings,
		// by contrast, produce empty lists, and every package then fails the unit check below.
		if(confirmUnits == null && confirmUnitsName == null){
			throw new ConfirmUnitsException("请先导入阅签权限数据包。");
		}
		List<String> confirmUnitList = null;
		if(StringUtils.isNotEmpty(confirmUnits)){
			// The split does no trimming, so "u1, u2" yields "u1" and " u2", and the membership
			// checks are exact string matches.
			String[] split = confirmUnits.split(",");
			confirmUnitList = new ArrayList<String>(Arrays.asList(split));
		}else{
			confirmUnitList = new ArrayList<String>();
		}

		List<String> confirmUnitNameList = null;
		if(StringUtils.isNotEmpty(confirmUnitsName)){
			String[] split = confirmUnitsName.split(",");
			confirmUnitNameList = new ArrayList<String>(Arrays.asList(split));
		}else{
			confirmUnitNameList = new ArrayList<String>();
		}

		LogUtils.debug("阅签单位id===="+confirmUnits);
		// The known unit list is only logged here and plays no part in accepting packages.
		List<IUnitListDto> unitList = IUnitPojo.getInstance().getUnitList();
		LogUtils.debug("现有单位============");
		for(IUnitListDto dto : unitList){
			LogUtils.debug(dto.getName() + "====" +dto.getId());
		}

		//4、处理zzb列表
		int okCount=0, errCount = 0, repCount = 0 , jugCount = 0;
		// Second pass: each package is unpacked again into a new timestamp-named directory, and
		// those fresh paths are used for copying below.
		for(String p : zzbPathList) {
			File zipFile = new File(p);
			List<String> pathList = ZipUtils.unZip4j(zipFile, unzipPath + System.currentTimeMillis() + File.separator,"zly12380");
			boolean isError = false;
			boolean isJug = false;  //选择跳过/覆盖标志，true：跳过，false:覆盖（默认）
			for(String path : pathList) {
				if(path.endsWith("belonged.oxx")) {
					String smKey = DomUtils.smKey();									//数据加解密 密钥
					Document document = DomUtils.getXMLByFilePath(path);
					Element rootElement = document.getRootElement();
					Element headEls = DomUtils.getChildElement(rootElement,"head");
					List<Element> listhead = DomUtils.getChildElements(headEls);
					if(listhead.size()>0) {
						Element dataEl = listhead.get(0);
						HeadAttributes headAttributes = DomUtils.formatData(dataEl, new HeadAttributes(), smKey);
						int type = headAttributes.getType();
						// Type 3 and any type other than 200, 210 or 220 reject the package. The
						// break leaves the entry loop with isError set, so nothing is copied or
						// recorded for it.
						if(type == 3) {
							TipsUtil.warningRedOption(ZipUtils.getFileNameForKey(zzbNameMap, zipFile.getName()) +"该数据包来自低版本系统，请将其升级后重新导出数据包后再试，已跳过。");
							errCount++;
							isError = true;
							break;
						} else if(type == 200 || type == 210 || type == 220){
							if("1".equals("0")){
								if(StringUtils.isEmpty(headAttributes.getSoftVersion()) || StringUtils.isEmpty(headAttributes.getEditorVersion())){
									TipsUtil.warningRedOption(ZipUtils.getFileNameForKey(zzbNameMap, zipFile.getName()) +"该数据包来自低版本系统，请将其升级后重新导出数据包后再试，已跳过。");
									errCount++;
									isError = true;
									break;
								}
								if(VersionUtils.compareSoftVersion(headAttributes.getSoftVersion(),"V1.0.0.0")<0){
									TipsUtil.warningRedOption(ZipUtils.getFileNameForKey(zzbNameMap, zipFile.getName()) +"该数据包来自低版本系统，请将其升级后重新导出数据包后再试，已跳过。");
									errCount++;
									isError = true;
									break;
								}
							}
						} else {
							TipsUtil.warningRedOption(ZipUtils.getFileNameForKey(zzbNameMap, zipFile.getName()) +"不是本业务数据包，已跳过。");
							errCount++;
							isError = true;
							break;
						}
						Element belongedPersonEls = DomUtils.getChildElement(rootElement,"belongedPerson");
						List<Element> belongedPersonList = DomUtils.getChildElements(belongedPersonEls);
						// get(0) needs at least one belongedPerson child. An empty list throws
						// IndexOutOfBoundsException, which ends the whole import.
						Element dataEl1 = belongedPersonList.get(0);
						BelongedPersonReceive belongedPersonReceive = DomUtils.formatData(dataEl1, new BelongedPersonReceive(), smKey);

						//判断是否属于本人可阅签单位
						if(!confirmUnitList.contains(belongedPersonReceive.getWorkUnitId()) && !confirmUnitNameList.contains(belongedPersonReceive.getWorkUnit())){
							LogUtils.debug(belongedPersonReceive.getA0101()+"==="+belongedPersonReceive.getA0184()+"========="+belongedPersonReceive.getWorkUnitId()+"==="+belongedPersonReceive.getWorkUnit());
							TipsUtil.warningRedOption(ZipUtils.getFileNameForKey(zzbNameMap,zipFile.getName()) +"中的单位与本人可阅签单位不一致，请导入最新阅签权限。");
							// This rejection and the own-id-number check use continue rather than
							// break and leave errCount unchanged. The remaining entries are still
							// scanned, but isError keeps the package out.
							isError = true;
							continue;
						}

						String a0184 = SystemDataPojo.getInstance().getUserinfo().getA0184();
						if(a0184.equals(belongedPersonReceive.getA0184())) {
							TipsUtil.warningRedOption(ZipUtils.getFileNameForKey(zzbNameMap, zipFile.getName()) +"数据与本人身份证号相同，已跳过。");
							isError = true;
							continue;
						}
						//判断待阅签列表中有重复数据
						List<ConfirmPojo> confirmPojos = SystemDataPojo.getInstance().getNoConfirmMap().get(getKEY());
						if(confirmPojos != null) {
							Iterator<ConfirmPojo> iterator = confirmPojos.iterator();
							while(iterator.hasNext()){
								ConfirmPojo pojo = iterator.next();
								if("01".equals(belongedPersonReceive.getReportType()) && "01".equals(pojo.getReportType())) {
									if(pojo.getA0184().equals(belongedPersonReceive.getA0184())) {
										iterator.remove();
										repCount++;
										break;
									}
								} else if("05".equals(belongedPersonReceive.getReportType()) && "05".equals(pojo.getReportType())) {
									String a =  pojo.getA0184() + "_" + reportDateFormat(pojo.getReportDate());
									String b =  belongedPersonReceive.getA0184() + "_" + reportDateFormat(belongedPersonReceive.getReportDate());
									if(a.equals(b)) {
										iterator.remove();
										repCount++;
										break; 
									}
								} else if("99".equals(belongedPersonReceive.getReportType()) && "99".equals(pojo.getReportType())) {
									String a =  pojo.getA0184() + "_" + reportDateFormat(pojo.getReportDate());
									String b =  belongedPersonReceive.getA0184() + "_" + reportDateFormat(belongedPersonReceive.getReportDate());
									if(a.equals(b)) {
										iterator.remove();
										repCount++;
										break; 
									}
								} 
							}
						}
						//判断已阅签列表中有重复数据
						List<ConfirmPojo> confirmedPojos = SystemDataPojo.getInstance().getConfirmedMap().get(getKEY());
						if(confirmedPojos != null) {
							Iterator<ConfirmPojo> iterator = confirmedPojos.iterator();
							while(iterator.hasNext()){
								ConfirmPojo pojo = iterator.next();

								if("05".equals(belongedPersonReceive.getReportType()) && "05".equals(pojo.getReportType())) {
									String a =  pojo.getA0184() + "_" + reportDateFormat(pojo.getReportDate());
									String b =  belongedPersonReceive.getA0184() + "_" + reportDateFormat(belongedPersonReceive.getReportDate());
									if(a.equals(b)) {
										if(TipsUtil.warningYellowWhyOption("提示",pojo.getA0101()+"的及时报告已被阅签,是否覆盖?")){
											iterator.remove();
											repCount++;
											break;
										} else {
											isJug = true;
											jugCount++;
											break;
										}
									} 
								} else if("99".equals(belongedPersonReceive.getReportType()) && "99".equals(pojo.getReportType())) {
									String a =  pojo.getA0184() + "_" + reportDateFormat(pojo.getReportDate());
									String b =  belongedPersonReceive.getA0184() + "_" + reportDateFormat(belongedPersonReceive.getReportDate());
									if(a.equals(b)) {
										if(TipsUtil.warningYellowWhyOption("提示",pojo.getA0101()+"的补填补报已被阅签,是否覆盖?")){
											iterator.remove();
											repCount++;
											break;
										} else {
											isJug = true;
											jugCount++;
											break;
										}
									}
								} else if(pojo.getA0184().equals(belongedPersonReceive.getA0184())) {
									if("01".equals(belongedPersonReceive.getReportType()) && "01".equals(pojo.getReportType())) {
										if(TipsUtil.warningYellowWhyOption("提示",pojo.getA0101()+"的集中报告已被阅签,是否覆盖?")){
											iterator.remove();
											repCount++;
											break;
										} else {
											isJug = true;
											jugCount++;
											break;
										}
									}
								} 
							}
						}
						
					} else {
						TipsUtil.warningRedOption(ZipUtils.getFileNameForKey(zzbNameMap,zipFile.getName()) +"内容解析有误，已跳过。");
						errCount++;
						isError = true;
						break;
					}
				}
			}
			//无错误且未选择跳过时，将其保存到阅签目录下，计数+1
			if(!isError && !isJug) {
				String a0184 = "";
				String a0101 = "";
				String reportDate = "";
				String unitName = "";
				String code = "";
				String inputreport = "";
				String belonged = "";
				String unitId = "";
				int year = 0;
				String a0192 = "";
				String reportType = "";
				String signature = "";
				String isConfirmer = "";
				Long sort = null;

				//文件名形如“序号、名称”时，取序号用于排序
				try {
					String name = zipFile.getName();
					String[] arr = name.split("、");
					if(arr.length > 1) {
						sort = Long.parseLong(arr[0]);
					}
				} catch (Exception e) {
					e.printStackTrace();
					LogUtils.debug(zipFile.getName()+"截取序号出现异常，将默认为时间戳排序");
				}
				
				String basicinfoId = "";
				for(String path : pathList) {
					if(path.endsWith("inputreport.oxx") || path.endsWith("dulyreport.oxx") || path.endsWith("supplyreport.oxx")) {
						inputreport = path;
					} else if(path.endsWith("belonged.oxx")) {
						belonged = path;
						String smKey = DomUtils.smKey();									//数据加解密 密钥
						Document document = DomUtils.getXMLByFilePath(belonged);
						Element rootElement = document.getRootElement();
						Element belongedPersonEls = DomUtils.getChildElement(rootElement,"belongedPerson");
						List<Element> belongedPersonList = DomUtils.getChildElements(belongedPersonEls);
						// If belonged.oxx holds several belongedPerson elements, the values of the
						// last one are kept.
						for(Element dataEl : belongedPersonList) {
							BelongedPersonReceive belongedPersonReceive = DomUtils.formatData(dataEl, new BelongedPersonReceive(), smKey);
							basicinfoId = belongedPersonReceive.getId();
							a0184 = belongedPersonReceive.getA0184();
							a0101 = belongedPersonReceive.getA0101();
							// The date is held as "yyyy年M月d日" text. reportDateFormat(String)
							// parses it back into yyyyMMdd for directory names and duplicate keys.
							reportDate = DateUtils.format(belongedPersonReceive.getReportDate(), "yyyy年M月d日");
							unitName = belongedPersonReceive.getWorkUnit();
							code = belongedPersonReceive.getCode();
							unitId = belongedPersonReceive.getWorkUnitId();
							year = belongedPersonReceive.getYear();
							a0192 = belongedPersonReceive.getA0192();
							reportType = belongedPersonReceive.getReportType();
							signature = belongedPersonReceive.getSignature();
							isConfirmer = belongedPersonReceive.getIsConfirmer();
						}
					}
				}
				//判断inputreport.oxx是否存在
				if(StringUtils.isEmpty(inputreport)) {
					TipsUtil.warningRedOption(ZipUtils.getFileNameForKey(zzbNameMap,zipFile.getName()) +"数据包内未找到数据文件，请检查。");
					continue;
				}
				
				
				//将所有需要的文件复制到阅签目录下相同名称的文件夹
				String inputPath =  PathUtils.getConfirmPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184()) + File.separator;
				File inputReportFile = new File(inputreport);
				File zzbFile = new File(p);
				String path ;
				String inputReportFilePath;
				// Directory layout inside the confirm directory: type 05 uses idNumber_yyyyMMdd,
				// type 99 uses supply_idNumber_yyyyMMdd, and every other type uses idNumber.
				// confirm and revoke rebuild the same names, so all three must stay in step.
				if("05".equals(reportType)){
					path =a0184 + "_" + reportDateFormat(reportDate) + File.separator + zzbFile.getName();
					inputReportFilePath =  a0184 + "_" + reportDateFormat(reportDate) + File.separator + inputReportFile.getName();

				} else if("99".equals(reportType)){
					path = "supply" + "_" + a0184 + "_" + reportDateFormat(reportDate) + File.separator + zzbFile.getName();
					inputReportFilePath = "supply" + "_" + a0184 + "_" + reportDateFormat(reportDate) + File.separator + inputReportFile.getName();

				} else {
					path = a0184 + File.separator + zzbFile.getName();
					inputReportFilePath = a0184 + File.separator + inputReportFile.getName();

				}
				String zzbPathc = inputPath + path;
				File zzbTarget = new File(zzbPathc);
				File inputReportTarget = new File(inputPath + inputReportFilePath);
				File confirmBase = new File(inputPath);
				// The id number and date come from the package and form part of the path. Any
				// target that would resolve outside the confirm directory is counted as an error
				// and not copied.
				if(!isInsideDirectory(confirmBase, zzbTarget) || !isInsideDirectory(confirmBase, inputReportTarget)) {
					TipsUtil.warningRedOption(ZipUtils.getFileNameForKey(zzbNameMap,zipFile.getName()) +"内容解析有误，已跳过。");
					errCount++;
					continue;
				}
				// Only the .zzb and its report file are copied, not belonged.oxx. confirm later
				// writes its own belonged.oxx into this same directory.
				FileUtils.copyFile(zzbFile, zzbTarget);
				FileUtils.copyFile(inputReportFile, inputReportTarget);

				//将数据放入内存
				ConfirmPojo confirmPojo = new ConfirmPojo();
				confirmPojo.setA0101(a0101);
				confirmPojo.setReportDate(reportDate);
				confirmPojo.setUnitName(unitName);
				confirmPojo.setCode(code);
				confirmPojo.setA0184(a0184);
				confirmPojo.setBasicinfoId(basicinfoId);
				confirmPojo.setUnitId(unitId);
				confirmPojo.setYear(year);
				confirmPojo.setA0192(a0192);
				confirmPojo.setReportType(reportType);
				confirmPojo.setSignature(signature);
				confirmPojo.setIsConfirmer(isConfirmer);
				confirmPojo.setSort(sort == null ? System.currentTimeMillis() : sort);
				// The stored path is relative to the user's confirm directory. confirm and
				// exportData prefix it with that directory again.
				confirmPojo.setPath(path);
				// The pending list is created on the first successful import.
				if(!SystemDataPojo.getInstance().getNoConfirmMap().containsKey(getKEY())) {
					SystemDataPojo.getInstance().getNoConfirmMap().put(getKEY(), new ArrayList<ConfirmPojo>());
				}

				SystemDataPojo.getInstance().getNoConfirmMap().get(getKEY()).add(confirmPojo);
				okCount++;
			}
		}

		// Persists the updated maps once, after all packages have been handled.
		TaskUtil.writeSystemFile(ConfirmController.class, "importData");
			
		LogUtils.debug("阅签导入完成，成功"+okCount+"条，其中覆盖"+repCount+"条；错误跳过"+errCount+"条；错误跳过"+jugCount+"条");
	}

	/**
	 * 阅签
	 */
	public boolean confirm(ConfirmPojo confirmPojo, Date confirmDate, boolean delayRemove) throws Exception {
		// Signing is refused while no signature image is stored in the index data.
		String signBase64 = SystemDataPojo.getInstance().getIndexdata().getSignBase64();
		if(StringUtils.isEmpty(signBase64)) {
			TipsUtil.warningRedOption("暂无签名。");
			return false;
		}
		if(StringUtils.isEmpty(getKEY())) {
			TipsUtil.warningRedOption("暂无阅签数据。");
			return false;
		}
		
		//1、对数据进行阅签
		String inputPath =  PathUtils.getConfirmPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184()) + File.separator;
		// The pending package's path, its basic-info id, the sign date and the report type are
		// passed in. The returned map's "pdfFilePath" entry is the PDF placed first in the signed
		// archive.
		Map<String, String> tempPreviewReport = PreviewPathUtils.openPreviewForConfirm(confirmPojo.getA0184(),inputPath + confirmPojo.getPath(), confirmPojo.getBasicinfoId(), confirmDate, confirmPojo.getReportType());
		String pdfFilePath = tempPreviewReport.get("pdfFilePath");
		String tempPath = PathUtils.tempPath + "confirm" + File.separator + System.currentTimeMillis() + File.separator;
		new File(tempPath).mkdirs();
		//4、写入belonged.oxx，并压缩为已阅签zzb
		String personfPath;//personFile 数据包所在文件夹位置
		 // Overwrites belonged.oxx in the record's directory with a copy marked as signed; the
		 // layout matches importData.
		 if("05".equals(confirmPojo.getReportType())){
			 personfPath = inputPath + confirmPojo.getA0184() + "_" + reportDateFormat(confirmPojo.getReportDate()) + File.separator;
			writeBelongedOxxFile(null,"1.0",confirmPojo,personfPath);
		 }else if("99".equals(confirmPojo.getReportType())){
			 personfPath = inputPath + "supply" + "_" + confirmPojo.getA0184() + "_" + reportDateFormat(confirmPojo.getReportDate()) + File.separator;
			 writeBelongedOxxFile(null,"1.0",confirmPojo,personfPath);
		 }else{
			 personfPath = inputPath + confirmPojo.getA0184() + File.separator;
			 writeBelongedOxxFile(null,"1.0",confirmPojo,personfPath);
		 }

		 File file = new File(personfPath);
		 List<File> list = new ArrayList<>();
		 //加入带阅签信息的pdf
		 list.add(new File(pdfFilePath));

		  // requireNonNull throws NullPointerException if the record's directory is missing. The
		  // archive collects the report files, belonged.oxx and every .pdf found in that
		  // directory.
		  for(File f : Objects.requireNonNull(file.listFiles())) {
			if("inputreport.oxx".equals(f.getName()) || "dulyreport.oxx".equals(f.getName())
					|| "supplyreport.oxx".equals(f.getName())||
				 "belonged.oxx".equals(f.getName()) || f.getName().endsWith(".pdf")) {
				list.add(f);
			}
		 }
		//4-2、压缩
		 String personTempPath = tempPath + confirmPojo.getA0101() + confirmPojo.getReportDate();
		 if ("05".equals(confirmPojo.getReportType())){
			 personTempPath = personTempPath + "及时报告（已阅签）.zzb";
		 }else if ("99".equals(confirmPojo.getReportType())){
			 personTempPath = personTempPath + "补填补报（已阅签）.zzb";
		 }else{
			 personTempPath = personTempPath + "集中报告（已阅签）.zzb";
		 }
		JFileUtils.cover(new File(personTempPath));
		ZipUtils.zipFile(list, personTempPath,"zly12380");
		
		File zzbFile = new File(personTempPath);
		String path;
		 if("05".equals(confirmPojo.getReportType())){
			 path =  confirmPojo.getA0184() + "_" + reportDateFormat(confirmPojo.getReportDate()) + File.separator + zzbFile.getName();
		 }else if("99".equals(confirmPojo.getReportType())){
			 path = "supply" + "_" + confirmPojo.getA0184() + "_" + reportDateFormat(confirmPojo.getReportDate()) + File.separator + zzbFile.getName();
		 }else{
			 path = confirmPojo.getA0184() + File.separator + zzbFile.getName();
		 }
		String zzbPath = PathUtils.getConfirmPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184()) + File.separator + path;
		FileUtils.copyFile(zzbFile, new File(zzbPath));
		//5、从待阅签列表中删除记录
		if(!SystemDataPojo.getInstance().getNoConfirmMap().containsKey(getKEY())) {
			TipsUtil.warningRedOption("该数据已阅签过。");
			return false;
		}
		List<ConfirmPojo> confirmList = SystemDataPojo.getInstance().getNoConfirmMap().get(getKEY());
		Iterator<ConfirmPojo> iterator = confirmList.iterator();
		while(iterator.hasNext()){
			ConfirmPojo pojo = iterator.next();

			// The matching rules mirror importData's pending-duplicate check. With delayRemove
			// true, no entry is removed here, so the record stays pending while a copy is added to
			// the signed list.
			if ("01".equals(pojo.getReportType()) && "01".equals(confirmPojo.getReportType())) {
				String a =  pojo.getA0184();
				String b =  confirmPojo.getA0184();
				if(a.equals(b) && !delayRemove){
					iterator.remove();
					break;
				}
			} else if("05".equals(pojo.getReportType()) && "05".equals(confirmPojo.getReportType())){
				String a =  pojo.getA0184() + "_" + reportDateFormat(pojo.getReportDate());
				String b =  confirmPojo.getA0184() + "_" + reportDateFormat(confirmPojo.getReportDate());
				if(a.equals(b) && !delayRemove){
					iterator.remove();
					break;
				}
			} else if("99".equals(pojo.getReportType()) && "99".equals(confirmPojo.getReportType())){
				String a =  pojo.getA0184() + "_" + reportDateFormat(pojo.getReportDate());
				String b =  confirmPojo.getA0184() + "_" + reportDateFormat(confirmPojo.getReportDate());
				if(a.equals(b) && !delayRemove){
					iterator.remove();
					break;
				}
			}
		}
		//将该数据放入已阅签列表
		if(!SystemDataPojo.getInstance().getConfirmedMap().containsKey(getKEY())) {
			SystemDataPojo.getInstance().getConfirmedMap().put(getKEY(), new ArrayList<ConfirmPojo>());
		}
		// setPath changes the caller's object, which is the instance stored in the signed list.
		confirmPojo.setPath(path);
		SystemDataPojo.getInstance().getConfirmedMap().get(getKEY()).add(confirmPojo);
		TaskUtil.writeSystemFile(ConfirmController.class, "confirm");
		return true;
	}

	/**
	 * 导出已阅签数据，包括zzb文件，删除阅签目录下所有缓存文件
	 */
	public boolean exportData() throws IOException, ZipException, JFileException {
		// Export is blocked while any pending record remains. This also means the directory
		// deletion at the end removes only signed data and leftovers.
		if(SystemDataPojo.getInstance().getNoConfirmMap().containsKey(getKEY()) && SystemDataPojo.getInstance().getNoConfirmMap().get(getKEY()).size() > 0) {
			TipsUtil.warningRedOption("还有待阅签报告，请全部阅签后再进行导出。");
			return false;
		}
		if(!SystemDataPojo.getInstance().getConfirmedMap().containsKey(getKEY())) {
			TipsUtil.warningRedOption("无已阅签数据。");
			return false;
		}
		
		List<ConfirmPojo> confirmList = SystemDataPojo.getInstance().getConfirmedMap().get(getKEY());
		if(confirmList.size() == 0) {
			TipsUtil.warningRedOption("无已阅签数据。");
			return false;
		}
		
		String now = DateUtils.currentTime2();
		// A null result means the save dialog was cancelled. Nothing has been copied or deleted at
		// that point.
		File saveFile = JFileUtils.selectFileSaveFile(SystemDataPojo.getInstance().getUserinfo().getA0101() + DateUtils.currentDate7() + "已阅签数据"+ now +".zip",  "数据包文件（*.zip）", "zip");//选择保存路径
		if(saveFile == null) {
			Console.error("取消了");
			return false;
		}
		String tempPath = PathUtils.tempPath + "confirm" + File.separator + System.currentTimeMillis() + File.separator;
		new File(tempPath).mkdirs();
		// Copies are kept in a per-export archive directory named after the same timestamp used in
		// the file name.
		String archivedPath = PathUtils.getConfirmArchivedPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184()) + now + File.separator;
		String inputPath = PathUtils.getConfirmPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184()) + File.separator;

		List<File> zzbList = new ArrayList<File>();
		for(ConfirmPojo c : confirmList) {
			File confirmedFile = new File (inputPath + c.getPath());
			zzbList.add(confirmedFile);//集合形式添加文件
			// Copies with the same file name overwrite one another in the archive directory, while
			// every file is still added to the zip list.
			FileUtils.copyFile(confirmedFile, new File(archivedPath + confirmedFile.getName()));
		}
		//4-2、压缩
		JFileUtils.cover(saveFile);
		// Unlike the other zip and unzip calls in this class, this one passes null as the last
		// argument.
		ZipUtils.zipFile(zzbList, saveFile.getAbsolutePath(),null);
		// After the zip is written, the signed list and the whole confirm directory of the current
		// user are removed. A later import starts from an empty directory.
		SystemDataPojo.getInstance().getConfirmedMap().remove(getKEY());
		FileUtils.forceDelete(new File(PathUtils.getConfirmPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184()) + File.separator));
		TaskUtil.writeSystemFile(ConfirmController.class, "exportData");
		return true;
	}
	/**
	 * 生成阅签数据时 写入已阅签状态的 belonged.oxx
	 */
	private void writeBelongedOxxFile(String smKey,String sysVersion, ConfirmPojo confirmPojo, String basePath) throws IllegalAccessException, IOException {
		//创建文档
		Document document = DocumentHelper.createDocument();
		//添加根节点
		Element root = document.addElement("belongedPersons");
		// The head records the unit, a total of 1, the year and the report type. Its type code is
		// 710 for 05, 720 for 99 and 700 otherwise, alongside fixed version strings. A
		// belongedPerson element is then filled from the record, with confirmStatus "1".
		Element head = root.addElement("head");
		HeadAttributes headmsg = new HeadAttributes();
		headmsg.setBelongedUnitName(confirmPojo.getUnitName());
		headmsg.setBelongedUnitId(confirmPojo.getUnitId());
		headmsg.setTotal(1);
		headmsg.setYear(confirmPojo.getYear());
		headmsg.setReportType(confirmPojo.getReportType());
		if ("05".equals(confirmPojo.getReportType())){
			headmsg.setType(710);
		}else if ("99".equals(confirmPojo.getReportType())){
			headmsg.setType(720);
		}else{
			headmsg.setType(700);
		}
		headmsg.setSoftVersion(CommonConstants.SOFT_VERSION);
		headmsg.setManagementVersion("V2.0.0.0");//业务包版本
		headmsg.setUnitVersion("V2.0.0.1");//单位包版本
		headmsg.setEditorVersion("V1.0.0.0");//编辑器基础包版本
		DomUtils.addAttributes(head,new ArrayList<HeadAttributes>(){
			{
				add(headmsg);
			}
		},smKey);
		Element belongedPerson = root.addElement("belongedPerson");
		BelongedPersonReceive belongedPersonReceive = new BelongedPersonReceive();
		belongedPersonReceive.setId(confirmPojo.getBasicinfoId());
		belongedPersonReceive.setA0101(confirmPojo.getA0101());
		belongedPersonReceive.setA0184(confirmPojo.getA0184());
		belongedPersonReceive.setA0192(confirmPojo.getA0192());
		belongedPersonReceive.setYear(confirmPojo.getYear());
		// The record keeps the date as "yyyy年M月d日" text, so it is parsed back into a Date here.
		belongedPersonReceive.setReportDate(DateUtils.parse(confirmPojo.getReportDate(),"yyyy年M月d日"));
		belongedPersonReceive.setWorkUnit(confirmPojo.getUnitName());
		belongedPersonReceive.setWorkUnitId(confirmPojo.getUnitId());
		belongedPersonReceive.setReportType(confirmPojo.getReportType());
		belongedPersonReceive.setIsConfirmer(confirmPojo.getIsConfirmer());
		belongedPersonReceive.setConfirmStatus("1");//已阅签
		DomUtils.addAttributes(belongedPerson,new ArrayList<BelongedPersonReceive>(){
			{
				add(belongedPersonReceive);
			}
		},smKey);

		String oxxFile = basePath +  "belonged.oxx";
		OutputFormat format = OutputFormat.createPrettyPrint();
		//设置XML文档的编码类型
		format.setEncoding("UTF-8");
		format.setEncoding("UTF-8");
		XMLWriter writer = null;
		try {
			//文档输出
			//此处使用输出流 不会乱码
			writer = new XMLWriter(new OutputStreamWriter(new FileOutputStream(oxxFile), "UTF-8"),format);
			writer.write(document);
			writer.flush();
		} finally {
			//释放资源
			if (writer != null) {
				try {
					writer.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * 导入阅签权限数据
	 * @param file 是个zzb数据包
	 */
	public boolean importConfirmData(File file) throws ImportException, IOException, IllegalAccessException, ZipException{
		/**
		 * 1	复制并解压选择文件
		 * 2	检查
		 * 3	导入数据
		 */

		boolean result = false;
		// This working directory sits directly under the temp path, not in the confirm subfolder
		// that importData uses.
		String tempPath = PathUtils.tempPath + System.currentTimeMillis() + File.separator;
		File temp = new File(tempPath);
		temp.mkdirs();
		FileUtils.copyFile(file, new File(tempPath + file.getName()));

		if (!file.getAbsolutePath().endsWith(".zzb") && !file.getAbsolutePath().endsWith(".ZZB")){
			throw new ImportException("文件类型有误【"+ file.getName() +"】。");
		}
		String unzipPath = tempPath + "unzip" + File.separator;
		File copiedFile = new File(tempPath + file.getName());
		List<String> pathList = ZipUtils.unZip4j(copiedFile, unzipPath + System.currentTimeMillis() + File.separator,"zly12380");
		// The first belonged.oxx found decides the result. Its head type must be 400, and only its
		// first belongedPerson element is used, because that element either returns false or
		// stores its data and returns true. If there is no belonged.oxx or the belongedPerson list
		// is empty, the method returns false without a message.
		for(String path : pathList) {
			if(path.endsWith("belonged.oxx")){
				String smKey = DomUtils.smKey();									//数据加解密 密钥
				Document document = DomUtils.getXMLByFilePath(path);
				Element rootElement = document.getRootElement();
				//2-2、检查内容
				Element headEls = DomUtils.getChildElement(rootElement,"head");
				List<Element> listhead = DomUtils.getChildElements(headEls);
				if(listhead.size()>0) {
					Element dataEl = listhead.get(0);
					HeadAttributes headAttributes = DomUtils.formatData(dataEl, new HeadAttributes(), smKey);
					int type = headAttributes.getType();
					if (type != 400){
						TipsUtil.warningRedOption("阅签权限文件解析不正确。");
						return false;
					}
					Element belongedPersonEls = DomUtils.getChildElement(rootElement,"belongedPerson");
					List<Element> belongedPersonList = DomUtils.getChildElements(belongedPersonEls);
					for(Element dataEl1 : belongedPersonList) {
						BelongedPersonReceive belongedPersonReceive = DomUtils.formatData(dataEl1, new BelongedPersonReceive(), smKey);
						String a0184 = belongedPersonReceive.getA0184();
						if(StringUtils.isEmpty(a0184)){
							TipsUtil.warningRedOption("阅签权限文件解析失败，未读取到身份证号。");
							return false;
						}
						// The id number is compared ignoring case. For example, an uppercase X
						// check digit in the file matches a lowercase x on the user record.
						if(!SystemDataPojo.getInstance().getUserinfo().getA0184().equalsIgnoreCase(a0184)){
							TipsUtil.warningRedOption("不能导入非本人的阅签权限数据。");
							return false;
						}
						//保存阅签权限数据 到 内存
						SystemDataPojo.getInstance().getIndexdata().setIsConfirmer(belongedPersonReceive.getIsConfirmer());
						SystemDataPojo.getInstance().getIndexdata().setConfirmUnits(belongedPersonReceive.getConfirmerUnits());
						SystemDataPojo.getInstance().getIndexdata().setConfirmUnitsName(belongedPersonReceive.getConfirmerUnitsName());
						TaskUtil.writeSystemFile(ConfirmController.class, "importConfirmData");
						return true;
					}
				} else {
					TipsUtil.warningRedOption("阅签权限文件解析失败。");
					return false;
				}
			}
		}
		return result;
	}


	/**
	 * 判断目标文件是否位于指定目录之内
	 */
	private boolean isInsideDirectory(File base, File target) throws IOException {
		// Canonical paths resolve ".." and symbolic links before the comparison.
		String basePath = base.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		// The trailing separator prevents a sibling such as /data/confirm2/x from matching the
		// base /data/confirm.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return targetPath.startsWith(prefix);
	}

	/**
	 * 报告所属日期格式化 【yyyy年M月d日】->【yyyyMMdd】
	 */
	public String reportDateFormat(String date) {
		// Parses text of the form "yyyy年M月d日" and re-emits it as yyyyMMdd. These values serve as
		// comparison keys and directory names.
		Date d = DateUtils.parse(date, "yyyy年M月d日");
		return DateUtils.format(d,"yyyyMMdd");
	}
	/**
	 * 报告所属日期格式化 Date->【yyyyMMdd】
	 */
	public String reportDateFormat(Date date) {
		return DateUtils.format(date,"yyyyMMdd");
	}
	
	/**
	 * 搜索待阅签数据,根据姓名搜索,按序号排序
	 */
	public List<ConfirmPojo> searchNoConfirm(String name) {
		// Matching is a substring test on the name. An empty search string matches every record
		// with a non-empty name, and a null search string makes contains throw
		// NullPointerException. Results are sorted ascending by sort, with null sorts last. The
		// returned list is new, but it holds the same record objects.
		List<ConfirmPojo> noConfirmList = null;
		if(SystemDataPojo.getInstance().getNoConfirmMap().containsKey(getKEY())) {
			noConfirmList = SystemDataPojo.getInstance().getNoConfirmMap().get(getKEY());
			if(noConfirmList != null) {
				List<ConfirmPojo> r = new ArrayList<ConfirmPojo>();
				for(ConfirmPojo c : noConfirmList) {
					if(StringUtils.isNotEmpty(c.getA0101()) && c.getA0101().contains(name)) {
						r.add(c);
					}	
				}
				r.sort(Comparator.comparing(ConfirmPojo::getSort , Comparator.nullsLast(Comparator.naturalOrder()) ));
				return r;
			} else {
				return new ArrayList<>();
			}
		} else {
			return new ArrayList<>();
		}
	}

	/**
	 * 搜索已阅签数据,根据姓名搜索,按序号排序
	 */
	public List<ConfirmPojo> searchConfirmed(String name) {
		// Same filtering and ordering as searchNoConfirm, applied to the signed list.
		List<ConfirmPojo> confirmedList = null;
		if(SystemDataPojo.getInstance().getConfirmedMap().containsKey(getKEY())) {
			confirmedList = SystemDataPojo.getInstance().getConfirmedMap().get(getKEY());
			if(confirmedList != null) {
				List<ConfirmPojo> r = new ArrayList<ConfirmPojo>();
				for(ConfirmPojo c : confirmedList) {
					if(StringUtils.isNotEmpty(c.getA0101()) && c.getA0101().contains(name)) {
						r.add(c);
					}	
				}
				r.sort(Comparator.comparing(ConfirmPojo::getSort , Comparator.nullsLast(Comparator.naturalOrder()) ));

				return r;
			} else {
				return new ArrayList<>();
			}
		} else {
			return new ArrayList<>();
		}
	}

	/**
	 * 撤销阅签
	 * @param confirmPojo
	 */
	public boolean revoke(ConfirmPojo confirmPojo) {
		if(StringUtils.isEmpty(getKEY())) {
			TipsUtil.warningRedOption("暂无阅签数据");
			return false;
		}

		// The record's directory is rebuilt with the layout used by importData and confirm.
		String confirmBasePath = PathUtils.getConfirmPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184()) + File.separator;

		String confirmPath = "";
		String confirmed = "";
		String noConfirm = "";
		if ("05".equals(confirmPojo.getReportType())) {
			confirmPath = confirmPojo.getA0184() + "_" + reportDateFormat(confirmPojo.getReportDate()) + File.separator;
		} else if ("99".equals(confirmPojo.getReportType())) {
			confirmPath = "supply_" + confirmPojo.getA0184() + "_" + reportDateFormat(confirmPojo.getReportDate()) + File.separator;
		} else {
			confirmPath = confirmPojo.getA0184() + File.separator;
		}

		File confirmDirectory = new File(confirmBasePath +confirmPath);//进入目录
		// list() returns null for a missing directory, which throws NullPointerException here. A
		// .zzb containing "（已阅签）" counts as the signed archive, and any other .zzb as the
		// original. If several of either kind exist, the last one listed wins.
		for(String name:confirmDirectory.list()){
			if(name.endsWith(".zzb")){
				if(name.contains("（已阅签）")){
					confirmed = confirmPath + name;
				}else{
					noConfirm = confirmPath + name;
				}
			}
		}
		//1、删除已签zzb文件
		if(StringUtils.isBlank(confirmed)){
			TipsUtil.warningRedOption("未找到已阅签数据");
			return false;
		}

		// deleteQuietly does not report failures. The file is removed before the signed-map check
		// below, so it is gone even when that check returns false.
		org.apache.commons.io.FileUtils.deleteQuietly(new File(confirmBasePath + confirmed));

		//2、从已阅签列表中删除记录
		if(!SystemDataPojo.getInstance().getConfirmedMap().containsKey(getKEY())) {
			TipsUtil.warningRedOption("该数据未在已阅签列表");
			return false;
		}

		List<ConfirmPojo> confirmList = SystemDataPojo.getInstance().getConfirmedMap().get(getKEY());
		Iterator<ConfirmPojo> iterator = confirmList.iterator();
		while(iterator.hasNext()){
			ConfirmPojo pojo = iterator.next();

			// Uses the same matching rules as confirm, and removes only the first matching signed
			// record.
			if("05".equals(pojo.getReportType()) && "05".equals(confirmPojo.getReportType())) {
				String a =  pojo.getA0184() + "_" + reportDateFormat(pojo.getReportDate());
				String b =  confirmPojo.getA0184() + "_" + reportDateFormat(confirmPojo.getReportDate());
				if(a.equals(b)){
					iterator.remove();
					break;
				}
			} else if("99".equals(pojo.getReportType()) && "99".equals(confirmPojo.getReportType())) {
				String a =  pojo.getA0184() + "_" + reportDateFormat(pojo.getReportDate());
				String b =  confirmPojo.getA0184() + "_" + reportDateFormat(confirmPojo.getReportDate());
				if(a.equals(b)){
					iterator.remove();
					break;
				}
			}else if(confirmPojo.getA0184().equals(pojo.getA0184())) {
				if("01".equals(confirmPojo.getReportType()) && "01".equals(pojo.getReportType())) {
					iterator.remove();
					break;
				}
			}
		}
		//3、记录放到待阅签数据
		if(!SystemDataPojo.getInstance().getNoConfirmMap().containsKey(getKEY())) {
			SystemDataPojo.getInstance().getNoConfirmMap().put(getKEY(), new ArrayList<ConfirmPojo>());
		}
		// The record points back at the original package. The belonged.oxx that confirm rewrote
		// remains in the directory and is overwritten by the next confirm.
		confirmPojo.setPath(noConfirm);
		SystemDataPojo.getInstance().getNoConfirmMap().get(getKEY()).add(confirmPojo);
		// Persists the moved record under its own tag.
		TaskUtil.writeSystemFile(ConfirmController.class, "confirm revoke");
		return true;
	}

}
