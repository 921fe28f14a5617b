/*
 * Keeps one lazily built CatalogueContext for each of three report kinds in static fields. Each is
 * set up by its own init method on first request and returned unchanged afterward. clearContext
 * drops all three, so the next getter call builds and initializes a new context.
 */
package com.talnonor.zzbeditor.components.common.drawer.utils;

public class CatalogueContextFactory {

    private static CatalogueContext yearReportCatalogueContext;
    private static CatalogueContext dulyReportCatalogueContext;
    private static CatalogueContext supplyReportCatalogueContext;

    /**
     * 年报编辑的目录
     */
    public static CatalogueContext getYearReportCatalogue(){
        // The first call creates and initializes the context; later calls return the same instance
        // until clearContext runs.
        if (yearReportCatalogueContext == null){
            yearReportCatalogueContext = new CatalogueContext();
            yearReportCatalogueContext.initYearReportCata();
            return yearReportCatalogueContext;
        }
        return yearReportCatalogueContext;
    }

    /**
     * 日常信息报告的报告目录
     */
    public static CatalogueContext getdulyReportCatalogue(){
        if (dulyReportCatalogueContext == null){
            dulyReportCatalogueContext = new CatalogueContext();
            dulyReportCatalogueContext.initDulyCata();
            return dulyReportCatalogueContext;
        }
        return dulyReportCatalogueContext;
    }

    /**
     * 补充信息报告的目录
     */
    public static CatalogueContext getSupplyReportCatalogue(){
        if (supplyReportCatalogueContext == null){
            supplyReportCatalogueContext = new CatalogueContext();
            supplyReportCatalogueContext.initSupplyCata();
            return supplyReportCatalogueContext;
        }
        return supplyReportCatalogueContext;
    }

    /**
     * After this nothing is cached, but callers that already hold a context keep the old object.
     */
    public static void clearContext(){
        yearReportCatalogueContext = null;
        dulyReportCatalogueContext = null;
        supplyReportCatalogueContext = null;
    }
}
