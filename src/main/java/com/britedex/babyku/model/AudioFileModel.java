package com.britedex.babyku.model;

/**
 * One saved recording: the file, the title the user gave it and when it was recorded. Stored in
 * the "luyin" preference as JSON by kuPreferencesManager.
 */
public class AudioFileModel {
    private String filePath;
    private String fileName;
    private String fileDate;

    public AudioFileModel(String filePath, String fileName, String fileDate) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.fileDate = fileDate;
    }

    public String getFilePath() {
        return filePath;
    }
    public String getFileName() {
        return fileName;
    }
    public String getFileDate() {
        return fileDate;
    }
}
