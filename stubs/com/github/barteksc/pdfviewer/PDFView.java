// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer, not served here).
// Pages are not drawn: the view shows the file's name and its page count.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends TextView {
    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * Pages of the document: the largest /Count of its page tree, else the number of page objects.
     */
    static int countPages(File file) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        int pages = 0;
        Matcher count = Pattern.compile("/Count\\s+(\\d+)").matcher(text);
        while (count.find()) {
            pages = Math.max(pages, Integer.parseInt(count.group(1)));
        }
        if (pages == 0) {
            Matcher page = Pattern.compile("/Type\\s*/Page(?![A-Za-z])").matcher(text);
            while (page.find()) {
                pages++;
            }
        }
        return pages;
    }

    public class Configurator {
        private final File file;

        Configurator(File file) {
            this.file = file;
        }

        public void load() {
            try {
                setText(file.getName() + "\n共 " + countPages(file) + " 页");
            } catch (IOException e) {
                setText(file.getName() + "\n无法读取文件");
            }
        }
    }
}
