package com.taldetor.android.ui.share;

import java.io.File;
import java.io.FilenameFilter;

class ExportFolderFilter implements FilenameFilter {
    final SaveExportActivity activity;
    
    ExportFolderFilter(SaveExportActivity activity) {
        this.activity = activity;
    }

    /**
     * Example: dir "/sd/Art" with name "Sub" tests the path "/sd/Art/Sub".
     */
    public boolean accept(File dir, String name)
    {
        // Hidden entries are skipped, only directories are accepted
        if(name.substring(0, 1).equals(".")) return false;
        return (new File(dir, name)).isDirectory();
    }
}
