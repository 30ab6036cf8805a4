package com.elnono.nameart.beans;

/**
 * One asset entry: its folder or path (dirName), a file name or label (fileName) and, for effects,
 * the text colour as the decimal text of an ARGB int.
 */
public class DataModel1 {
    String dirName, fileName, color;

    public DataModel1(String dirName) {
        this.dirName = dirName;
    }

    public DataModel1(String dirName, String fileName) {
        this(dirName);
        this.fileName = fileName;
    }

    public DataModel1(String dirName, String fileName, String color) {
        this(dirName, fileName);
        this.color = color;
    }

    public String getDirName() {
        return dirName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getColor() {
        return color;
    }
}
