/*
 * Value holder naming a cache file for FileUtils: type selects a subdirectory of the cache
 * directory, and fileName selects the file inside it.
 */
package com.sylarix.androidframe.common.file;

/**
 * 缓存文件：类型（缓存目录下的子目录）和文件名
 */
public class FileParams {
    /**
     * Used as a directory name through String.valueOf, e.g. 3 becomes the folder "3".
     */
    private int type;
    private String fileName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
