/*
 * Reads one report from an XML file on disk and maps it into a single DulyReportCopyPojo. query
 * turns an a0184 value and a date into a file path, then hands off to getDulyReportCopyPojo, which
 * parses the document, walks every "report" element under the root and dispatches each section
 * element by its name. Each section's children are mapped to a typed object by
 * DomUtils.formatData, using one key fetched once per call. DulyBasicInfo and DulyMarriage keep a
 * single entry, and every other known section collects all its entries into a list. Any exception
 * during parsing or mapping yields null instead of a partly filled result.
 */
package com.talnonor.zzbeditor.controller.duly;

import com.talnonor.zzbeditor.entity.duly.DulyReportCopyPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAbroad;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAbroadNo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAgencyBusiness;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyBasicInfo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyBusiness;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyCriminal;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyCriminalResult;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyEmigrate;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyEmploy;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyFamilyChange;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyFirstMatter;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyHonor;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyInstigate;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyIntermarryFs;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyIntermarryHmt;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyInvitation;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyLoseTrust;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyMarriage;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyMediaInterview;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyNoMatter;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyPassport;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyPassportNo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySeriousIllness;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySocialAccount;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySpouse;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyStationedAbroad;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyStockBusiness;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyWorkAvoid;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.DomUtils;
import com.talnonor.zzbeditor.utils.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;

/**
 * Has no fields, so each call builds a fresh result and calls share no state.
 */
public class DulyReportController {
	/**
	 * 查询因私报备数据
	 */
	public DulyReportCopyPojo query(String a0184, Date date, int type) {
		// The date only picks a folder, so its time of day is dropped and any two dates on the
		// same calendar day resolve to the same file.
		String dateStr = DateUtils.format(date, "yyyyMMdd");
		// "duly" is appended straight onto the base path with no separator, so the path returned
		// by PathUtils.getReportPathByA0184 must already end with one; the result has the form
		// base + duly/<yyyyMMdd>/dulyreport.oxx.
		String path = PathUtils.getReportPathByA0184(a0184) + "duly" + File.separator + dateStr + File.separator
				+ "dulyreport.oxx";

		// The caller receives null, not an empty pojo, when the file can't be read or mapped.
		return getDulyReportCopyPojo(path);

	}

	/**
	 * Static, so other code can load a report from any path without a controller instance; url is
	 * used as a local file path, not fetched over a network.
	 */
	public static DulyReportCopyPojo getDulyReportCopyPojo(String url) {
		DulyReportCopyPojo dulyReportPojo = new DulyReportCopyPojo();
		try {
			// Parsing sits inside the try, so an unreadable or malformed file falls through to the
			// catch below rather than propagating.
			Document document = DomUtils.getXMLByFilePath(url);
			Element element = document.getRootElement();
			List<Element> childEls = DomUtils.getChildElements(element);
			// Fetched once and passed to every formatData call, so all sections in one file are
			// mapped with the same key.
			String sm = DomUtils.smKey();
			for (Element el : childEls) {
				// Only root children named "report" are read; any other root child is skipped. If
				// several "report" elements exist, all of them fill the same pojo, so later
				// single-entry sections overwrite earlier ones and list sections keep appending.
				if ("report".equals(el.getName())) {
					// Reassigning childEls doesn't disturb the loop above, because an enhanced for
					// keeps the iterator it obtained at the start; the same holds for every
					// reassignment inside the switch.
					childEls = DomUtils.getChildElements(el);
					for (Element e : childEls) {
						// Matching is on the exact, case-sensitive element name, so a section
						// spelled any other way drops to the default branch and is lost without an
						// error.
						switch (e.getName()) {
						case "DulyBasicInfo":
							childEls = DomUtils.getChildElements(e);
							// Only the first child is mapped; the break below leaves the loop
							// after one pass, so extra children are ignored, and a section with no
							// children leaves the basic info as the new pojo had it.
							for (Element e2 : childEls) {
								DulyBasicInfo pojo = DomUtils.formatData(e2, new DulyBasicInfo(),sm);
								dulyReportPojo.setDulyBasicInfo(pojo);
								break;
							}
							// Ends the switch case, whereas the break inside the for only ends the
							// child loop.
							break;
						case "DulySpouse":
							childEls = DomUtils.getChildElements(e);
							// Every child becomes its own DulySpouse, in document order.
							for (Element e2 : childEls) {
								DulySpouse pojo = DomUtils.formatData(e2, new DulySpouse(),sm);
								// The list is created only when a first entry arrives, so a
								// missing or childless section leaves the getter returning
								// whatever the new pojo held.
								if(dulyReportPojo.getDulySpouseList() == null){
									dulyReportPojo.setDulySpouseList(new ArrayList<>());
								}
								// Appends rather than replaces, so two DulySpouse sections in one
								// report produce one combined list.
								dulyReportPojo.getDulySpouseList().add(pojo);
							}
							break;
						case "DulyMarriage":
							childEls = DomUtils.getChildElements(e);
							// Same single-entry rule as DulyBasicInfo: a second DulyMarriage
							// section, or a second child, replaces nothing beyond the first child
							// of the last section read.
							for (Element e2 : childEls) {
								DulyMarriage pojo = DomUtils.formatData(e2, new DulyMarriage(),sm);
								dulyReportPojo.setDulyMarriage(pojo);
								break;
							}
							break;
						// From here on, each list section follows the DulySpouse pattern: map each
						// child, create the list lazily, append in document order.
						case "DulyAbroad":
							childEls = DomUtils.getChildElements(e);
							for (Element e2 : childEls) {
								DulyAbroad pojo = DomUtils.formatData(e2, new DulyAbroad(),sm);
								if(dulyReportPojo.getDulyAbroadList() == null){
									dulyReportPojo.setDulyAbroadList(new ArrayList<>());
								}
								dulyReportPojo.getDulyAbroadList().add(pojo);
							}
							break;
						case "DulyAbroadNo":
							childEls = DomUtils.getChildElements(e);
							for (Element e2 : childEls) {
								DulyAbroadNo pojo = DomUtils.formatData(e2, new DulyAbroadNo(),sm);
								if(dulyReportPojo.getDulyAbroadNoList() == null){
									dulyReportPojo.setDulyAbroadNoList(new ArrayList<>());
								}
								dulyReportPojo.getDulyAbroadNoList().add(pojo);
							}
							break;
						// Two mapping steps side by side, DulyAbroad and DulyAbroadNo, stay
						// independent: entries never move between their lists even if the children
						// look alike.
						case "DulyAgencyBusiness":
							childEls = DomUtils.getChildElements(e);
							for (Element e2 : childEls) {
								DulyAgencyBusiness pojo = DomUtils.formatData(e2,
										new DulyAgencyBusiness(),sm);
								if(dulyReportPojo.getDulyAgencyBusinessList() == null){
									dulyReportPojo.setDulyAgencyBusinessList(new ArrayList<>());
								}
								dulyReportPojo.getDulyAgencyBusinessList().add(pojo);
							}
							break;
						case "DulyBusiness":
							childEls = DomUtils.getChildElements(e);
							for (Element e2 : childEls) {
								DulyBusiness pojo = DomUtils.formatData(e2, new DulyBusiness(),sm);
								if(dulyReportPojo.getDulyBusinessList() == null){
									dulyReportPojo.setDulyBusinessList(new ArrayList<>());
								}
								dulyReportPojo.getDulyBusinessList().add(pojo);
							}
							break;
						case "DulyCriminal":
							childEls = DomUtils.getChildElements(e);
							for (Element e2 : childEls) {
								DulyCriminal pojo = DomUtils.formatData(e2, new DulyCriminal(),sm);
								if(dulyReportPojo.getDulyCriminalList() == null){
									dulyReportPojo.setDulyCriminalList(new ArrayList<>());
								}
								dulyReportPojo.getDulyCriminalList().add(pojo);
							}
							break;
						// Result entries are kept in their own list, separate from DulyCriminal,
						// and no pairing between the two lists is made here.
						case "DulyCriminalResult":
							childEls = DomUtils.getChildElements(e);
							for (Element e2 : childEls) {
								DulyCriminalResult pojo = DomUtils.formatData(e2, new DulyCriminalResult(),sm);
								if(dulyReportPojo.getDulyCriminalResultList() == null){
									dulyReportPojo.setDulyCriminalResultList(new ArrayList<>());
								}
								dulyReportPojo.getDulyCriminalResultList().add(pojo);
							}
							break;
						case "DulyEmigrate":
							childEls = DomUtils.getChildElements(e);
							for (Element e2 : childEls) {
								DulyEmigrate pojo = DomUtils.formatData(e2, new DulyEmigrate(),sm);
								if(dulyReportPojo.getDulyEmigrateList() == null){
									dulyReportPojo.setDulyEmigrateList(new ArrayList<>());
								}
								dulyReportPojo.getDulyEmigrateList().add(pojo);
							}
							break;
						case "DulyEmploy":
							childEls = DomUtils.getChildElements(e);
							for (Element e2 : childEls) {
								DulyEmploy pojo = DomUtils.formatData(e2, new DulyEmploy(),sm);
								if(dulyReportPojo.getDulyEmployList() == null){
									dulyReportPojo.setDulyEmployList(new ArrayList<>());
								}
								dulyReportPojo.getDulyEmployList().add(pojo);
							}
							break;
						case "DulyFamilyChange":
							childEls = DomUtils.getChildElements(e);
							for (Element e2 : childEls) {
								DulyFamilyChange pojo = DomUtils.formatData(e2, new DulyFamilyChange(),sm);
								if(dulyReportPojo.getDulyFamilyChangeList() == null){
									dulyReportPojo.setDulyFamilyChangeList(new ArrayList<>());
								}
								dulyReportPojo.getDulyFamilyChangeList().add(pojo);
							}
							break;
						case "DulyFirstMatter":
							childEls = DomUtils.getChildElements(e);
							for (Element e2 : childEls) {
								DulyFirstMatter pojo = DomUtils.formatData(e2, new DulyFirstMatter(),sm);
								if(dulyReportPojo.getDulyFirstMatterList() == null){
									dulyReportPojo.setDulyFirstMatterList(new ArrayList<>());
								}
								dulyReportPojo.getDulyFirstMatterList().add(pojo);
							}
							break;
						case "DulyHonor":
							childEls = DomUtils.getChildElements(e);
							for (Element e2 : childEls) {
								// The mapped honor is added as returned; no field of it is checked
								// or filtered before the add.
								DulyHonor pojo = DomUtils.formatData(e2, new DulyHonor(),sm);
								
								if(dulyReportPojo.getDulyHonorList() == null){
									dulyReportPojo.setDulyHonorList(new ArrayList<>());
								}
								dulyReportPojo.getDulyHonorList().add(pojo);
							}
							break;
						case "DulyInstigate":
							childEls = DomUtils.getChildElements(e);
							for (Element e2 : childEls) {
								DulyInstigate pojo = DomUtils.formatData(e2, new DulyInstigate(),sm);
								if(dulyReportPojo.getDulyInstigateList() == null){
									dulyReportPojo.setDulyInstigateList(new ArrayList<>());
								}
								dulyReportPojo.getDulyInstigateList().add(pojo);
							}
							break;
						case "DulyIntermarryFs":
							childEls = DomUtils.getChildElements(e);
							for (Element e2 : childEls) {
								DulyIntermarryFs pojo = DomUtils.formatData(e2, new DulyIntermarryFs(),sm);
								if(dulyReportPojo.getDulyIntermarryFsList() == null){
									dulyReportPojo.setDulyIntermarryFsList(new ArrayList<>());
								}
								dulyReportPojo.getDulyIntermarryFsList().add(pojo);
							}
							break;
						// Each intermarry section has its own list, so a child's section name
						// alone decides which list it joins.
						case "DulyIntermarryHmt":
							childEls = DomUtils.getChildElements(e);
							for (Element e2 : childEls) {
								DulyIntermarryHmt pojo = DomUtils.formatData(e2, new DulyIntermarryHmt(),sm);
								if(dulyReportPojo.getDulyIntermarryHmtList() == null){
									dulyReportPojo.setDulyIntermarryHmtList(new ArrayList<>());
								}
								dulyReportPojo.getDulyIntermarryHmtList().add(pojo);
							}
							break;
						case "DulyInvitation":
							childEls = DomUtils.getChildElements(e);
							for (Element e2 : childEls) {
								DulyInvitation pojo = DomUtils.formatData(e2, new DulyInvitation(),sm);
								if(dulyReportPojo.getDulyInvitationList() == null){
									dulyReportPojo.setDulyInvitationList(new ArrayList<>());
								}
								dulyReportPojo.getDulyInvitationList().add(pojo);
							}
							break;
						case "DulyLoseTrust":
							childEls = DomUtils.getChildElements(e);
							for (Element e2 : childEls) {
								DulyLoseTrust pojo = DomUtils.formatData(e2, new DulyLoseTrust(),sm);
								if(dulyReportPojo.getDulyLoseTrustList() == null){
									dulyReportPojo.setDulyLoseTrustList(new ArrayList<>());
								}
								dulyReportPojo.getDulyLoseTrustList().add(pojo);
							}
							break;
						case "DulyMediaInterview":
							childEls = DomUtils.getChildElements(e);
							for (Element e2 : childEls) {
								DulyMediaInterview pojo = DomUtils.formatData(e2, new DulyMediaInterview(),sm);
								if(dulyReportPojo.getDulyMediaInterviewList() == null){
									dulyReportPojo.setDulyMediaInterviewList(new ArrayList<>());
								}
								dulyReportPojo.getDulyMediaInterviewList().add(pojo);
							}
							break;
						case "DulyNoMatter":
							childEls = DomUtils.getChildElements(e);
							for (Element e2 : childEls) {
								DulyNoMatter pojo = DomUtils.formatData(e2, new DulyNoMatter(),sm);
								if(dulyReportPojo.getDulyNoMatterList() == null){
									dulyReportPojo.setDulyNoMatterList(new ArrayList<>());
								}
								dulyReportPojo.getDulyNoMatterList().add(pojo);
							}
							break;
						// Passport children are mapped one object per child element, so a section
						// with three children yields three list entries.
						case "DulyPassport":
							childEls = DomUtils.getChildElements(e);
							for (Element e2 : childEls) {
								DulyPassport pojo = DomUtils.formatData(e2, new DulyPassport(),sm);
								if(dulyReportPojo.getDulyPassportList() == null){
									dulyReportPojo.setDulyPassportList(new ArrayList<>());
								}
								dulyReportPojo.getDulyPassportList().add(pojo);
							}
							break;
						case "DulyPassportNo":
							childEls = DomUtils.getChildElements(e);
							for (Element e2 : childEls) {
								DulyPassportNo pojo = DomUtils.formatData(e2, new DulyPassportNo(),sm);
								if(dulyReportPojo.getDulyPassportNoList() == null){
									dulyReportPojo.setDulyPassportNoList(new ArrayList<>());
								}
								dulyReportPojo.getDulyPassportNoList().add(pojo);
							}
							break;
						case "DulySeriousIllness":
							childEls = DomUtils.getChildElements(e);
							for (Element e2 : childEls) {
								DulySeriousIllness pojo = DomUtils.formatData(e2, new DulySeriousIllness(),sm);
								if(dulyReportPojo.getDulySeriousIllnessList() == null){
									dulyReportPojo.setDulySeriousIllnessList(new ArrayList<>());
								}
								dulyReportPojo.getDulySeriousIllnessList().add(pojo);
							}
							break;
						// Like every case here, an exception thrown while mapping one child aborts
						// the whole load, not just this section.
						case "DulySocialAccount":
							childEls = DomUtils.getChildElements(e);
							for (Element e2 : childEls) {
								DulySocialAccount pojo = DomUtils.formatData(e2, new DulySocialAccount(),sm);
								if(dulyReportPojo.getDulySocialAccountList() == null){
									dulyReportPojo.setDulySocialAccountList(new ArrayList<>());
								}
								dulyReportPojo.getDulySocialAccountList().add(pojo);
							}
							break;
						case "DulyStationedAbroad":
							childEls = DomUtils.getChildElements(e);
							for (Element e2 : childEls) {
								DulyStationedAbroad pojo = DomUtils.formatData(e2, new DulyStationedAbroad(),sm);
								if(dulyReportPojo.getDulyStationedAbroadList() == null){
									dulyReportPojo.setDulyStationedAbroadList(new ArrayList<>());
								}
								dulyReportPojo.getDulyStationedAbroadList().add(pojo);
							}
							break;
						case "DulyStockBusiness":
							childEls = DomUtils.getChildElements(e);
							for (Element e2 : childEls) {
								DulyStockBusiness pojo = DomUtils.formatData(e2, new DulyStockBusiness(),sm);
								if(dulyReportPojo.getDulyStockBusinessList() == null){
									dulyReportPojo.setDulyStockBusinessList(new ArrayList<>());
								}
								dulyReportPojo.getDulyStockBusinessList().add(pojo);
							}
							break;
						// Last handled section name; any new section type needs its own case added
						// here, or it is silently skipped.
						case "DulyWorkAvoid":
							childEls = DomUtils.getChildElements(e);
							for (Element e2 : childEls) {
								DulyWorkAvoid pojo = DomUtils.formatData(e2, new DulyWorkAvoid(),sm);
								if(dulyReportPojo.getDulyWorkAvoidList() == null){
									dulyReportPojo.setDulyWorkAvoidList(new ArrayList<>());
								}
								dulyReportPojo.getDulyWorkAvoidList().add(pojo);
							}
							break;
						// Unknown section names are ignored, which lets files carry extra sections
						// without failing the load.
						default:
							break;
						}

					}
				}
			}
			// Returned even if no "report" element was found, in which case every field is left as
			// the constructor set it.
			return dulyReportPojo;
		} catch (Exception e) {
			// The stack trace goes to standard error and is not rethrown, so callers only see the
			// null and must check for it.
			e.printStackTrace();
			return null;
		}
	}

}
