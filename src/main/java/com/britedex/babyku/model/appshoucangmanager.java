/*
 * Keeps one in-memory list of favourite music entries for the whole process, reached through
 * getInstance. Entries are unique by name when added, are removed by name, and have their status
 * flag set by list position. The list itself is handed out live, so callers that change it change
 * the manager's state.
 */
package com.britedex.babyku.model;

import java.util.ArrayList;
import java.util.List;

public class appshoucangmanager {
    private List<musicmodel> musicList;
    private static appshoucangmanager instance;

    private appshoucangmanager() {
        musicList = new ArrayList<>();
    }

    public static appshoucangmanager getInstance() {
        if (instance == null) {
            instance = new appshoucangmanager();
        }
        return instance;
    }

    public void addMusic(musicmodel music) {
        // 检查是否已存在相同的name
        for (musicmodel existingMusic : musicList) {
            if (existingMusic.getName().equals(music.getName())) {
                // Duplicate names are dropped without notice, and the first entry added keeps its
                // place.
                return;
            }
        }
        musicList.add(music);
    }

    public List<musicmodel> getMusicList() {
        return musicList;
    }

    public void removeMusicByTitle(String title) {
        musicList.removeIf(music -> music.getName().equals(title));
    }


    // 方法根据索引更新状态
    public void updateMusicStatusByIndex(int index, boolean status) {
        if (index >= 0 && index < musicList.size()) {
            musicList.get(index).setStatus(status);
        } else {
            System.out.println("无效的索引: " + index);
        }
    }
}
