/*
 * Lists printers and prints preview PDFs in one of two ways, chosen by the configured print type.
 * getPrintService puts the default printer first, drops duplicates and virtual printers, and
 * returns a placeholder entry when nothing usable is left. Types "1" and "2" open a centred
 * PrintDialog. Type "3" builds or finds the PDF under a progress bar and prints it at once. The
 * printAppoint methods send a given PDF to a printer chosen by name, or print it through a
 * command.
 */
package com.talnonor.zzbeditor.controller.preview;

import cn.hutool.core.lang.Console;

import com.talnonor.zzbeditor.components.common.showDialog.ProgressBarTodo;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.preview.PrintDialog;
import com.talnonor.zzbeditor.entity.preview.PrintAttr;
import com.talnonor.zzbeditor.utils.ConfigUtils;
import com.talnonor.zzbeditor.utils.PreviewPathUtils;
import com.talnonor.zzbeditor.utils.PrintUtil;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PrinterJob;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

import org.apache.commons.lang3.StringUtils;

public class PrintController {

    /**
     * <p>获取打印机列表</p>
     */
    public List<String> getPrintService(){
        PrintService defaultService = PrintServiceLookup.lookupDefaultPrintService();
        PrintService[] printServices = PrinterJob.lookupPrintServices();
        // With no print services the list holds only the placeholder text, so callers always get
        // at least one entry.
        if( printServices ==null ||  printServices.length ==0){
            List<String> list = new ArrayList<>();
            list.add("无可选打印机");
            return list;
        }
        List<String> list = new ArrayList<>();
        // The default printer goes first so it appears as the first choice.
        if( defaultService != null){
            list.add(decode(defaultService));
        }
        for( PrintService printService : printServices){
            String name = decode(printService);
            if( defaultService==null){
                list.add(name);
            }else if( !name.equals(decode(defaultService))) {
                list.add(name);
            }
        }
        list.removeIf(name ->{
                // Virtual printers are removed: "Fax" by exact match, names starting with
                // "OneNote", names containing "Adobe" (case-sensitive), and names containing PDF
                // or XPS in any case; for example "Microsoft Print to PDF" is removed.
                if( "Fax".equals(name) || name.startsWith("OneNote") || name.contains("Adobe") || name.toUpperCase().contains("PDF") || name.toUpperCase().contains("XPS") ){
                    return true;
                }
                return false;
            }
        );
        // If the filter removed everything, the placeholder is added so the list is never empty.
        if( list.size() == 0){
            list.add("无可选打印机");
        }
        return list;
    }

    /**
     * <p>解码打印机名称</p>
     */
    private String decode(PrintService printService) {
        try {
            // Printer names may be URL-encoded, e.g. "%20" becomes a space; note that '+' also
            // decodes to a space. A malformed escape throws, and the raw name is returned instead.
            return URLDecoder.decode(printService.getName(),"UTF-8");
        }catch (Exception e){
            return printService.getName();
        }
    }

    /**
     * <p>真正指定打印机打印</p>
     * @param printAttr 属性
     * @param pdfPath  pdf文件路径
     */
    public void printAppoint(PrintAttr printAttr,String pdfPath)throws Exception {
        // The printer is looked up by the name stored in printAttr before the PDF is sent to it.
        PrintService printService = PrintUtil.lookupPrinter(printAttr.getPrintService());
        PrintUtil.print(pdfPath,printAttr,printService);
    }

    /**
     * <p>命令打印</p>
     */
    public void printAppointByCmd(PrintAttr printAttr, String pdfPath)  throws Exception {
        PrintUtil.printByCmd(pdfPath,printAttr);
    }


    public void print(String filePath, int sourceType, int reportType){

        String printType = ConfigUtils.getPrintType();
        // "1" and "2" both open the dialog and "3" prints directly; any other value does nothing.
        switch (printType){
            case "1":
            case "2":
                this.print12( filePath,  sourceType,  reportType);
                break;
            case "3":
                this.print3( filePath,  sourceType,  reportType);
                break;
        }
    }

    public void print12(String filePath, int sourceType, int reportType) {
        PrintDialog promiseDialog = new PrintDialog(filePath,sourceType,reportType);
        // The size is set before centring because the position is computed from getWidth and
        // getHeight. On a 1920x1080 screen the dialog goes to x = 710, y = 430.
        promiseDialog.setSize(500, 220);

        //获取屏幕实例
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // 计算出窗口坐标
        int x = (screenSize.width - promiseDialog.getWidth()) / 2;
        int y = (screenSize.height - promiseDialog.getHeight()) / 2;
        //示框位置为居中
        promiseDialog.setLocation(x, y);
        promiseDialog.setVisible(true);
        promiseDialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                // Closing the dialog is only logged as a cancelled print.
                Console.error("取消打印");
            }
        });
    }

    public void print3(String filePath, int sourceType, int reportType) {
        try{
            // One-element arrays let the anonymous ProgressBarTodo store its results, since
            // captured locals must be effectively final; they are read after showProgressBar
            // returns.
            final String [] pdf = {""};
            final String [] error = {""};
            ShowOptionPanel.showProgressBar("正在生成预览表文件，请稍候...","", new ProgressBarTodo() {
                @Override
                public void todo() {
                    try {
                        // Source 3 uses filePath as the PDF directly, source 1 builds a preview
                        // from an archived data file, and source 2 builds one for the report being
                        // edited. Any other value leaves the path empty, which ends as the "could
                        // not generate" error.
                        switch (sourceType) {
                            case 3:
                                pdf[0] = filePath;
                                break;
                            case 1:
                                if( StringUtils.isEmpty(filePath)){
                                    error[0] = "未找到归档数据文件。";
                                    return;
                                }
                                pdf[0] = PreviewPathUtils.openPreviewForArchived(filePath);
                                break;
                            case 2:
                                pdf[0] = PreviewPathUtils.openPreviewForEdit(reportType);
                                break;
                            default:
                                break;
                        }
                        // A non-empty PDF path ends the task with no error set.
                        if( !StringUtils.isEmpty(pdf[0]) ){

                            return;
                        }
                        error[0] ="未能生成预览表文件。";
                    }catch (Exception ex){
                        ex.printStackTrace();
                        error[0] = ex.getMessage();
                    }
                }
            });
            // Any error recorded in the task shows a warning and skips printing.
            if(StringUtils.isNotEmpty(error[0])){
                TipsUtil.warningRedOption("生成预览表出现异常："+error[0]);
                return;
            }
            PrintUtil.print(pdf[0]);

        }catch (Exception ex){
            ex.printStackTrace();
            TipsUtil.warningRedOption("生成预览表出现异常："+ex.getMessage());
        }
    }
}
