/*
 * Keeps one in-memory catalogue of the bundled music tracks. It is built on the first getInstance
 * call from fifteen raw resources, eight of type "qing" and seven of type "bai", all with status
 * false. Callers can filter the tracks by type, read the shared list, add tracks, or set a track's
 * status by its index in the full list.
 */
package com.britedex.babyku.model;

import com.britedex.babyku.R;

import java.util.ArrayList;
import java.util.List;

public class appmusicmanager {
    private static appmusicmanager instance;
    private List<musicmodel> musicList;

    private appmusicmanager() {

        musicList = new ArrayList<>();
        musicList.add(new musicmodel("古典轻音乐", R.raw.qing2, "qing",false));
        musicList.add(new musicmodel("舒缓钢琴曲", R.raw.qing5, "qing",false));
        musicList.add(new musicmodel("轻钢琴柔声", R.raw.qing4, "qing",false));
        musicList.add(new musicmodel("萌萌轻音乐", R.raw.qing6, "qing",false));
        musicList.add(new musicmodel("轻快徘徊舒缓", R.raw.qing3, "qing",false));
        musicList.add(new musicmodel("妈妈轻声哼歌", R.raw.qing7, "qing",false));
        musicList.add(new musicmodel("快乐哄睡", R.raw.qing9, "qing",false));
        musicList.add(new musicmodel("精灵魔法哄睡", R.raw.qing8, "qing",false));
        musicList.add(new musicmodel("河水流向远方", R.raw.bai4, "bai",false));
        musicList.add(new musicmodel("泉水叮咚", R.raw.bai6, "bai",false));
        musicList.add(new musicmodel("蛙声一片", R.raw.bai7, "bai",false));
        musicList.add(new musicmodel("小雨淅淅沥沥", R.raw.bai8, "bai",false));
        musicList.add(new musicmodel("雨滴拍打大地", R.raw.bai, "bai",false));
        musicList.add(new musicmodel("雨中钢琴", R.raw.bai5, "bai",false));
        musicList.add(new musicmodel("远处鸟鸣", R.raw.bai2, "bai",false));
    }

    /**
     * Creates the catalogue lazily; later calls return the same object, so every caller sees
     * status changes and added tracks.
     */
    public static appmusicmanager getInstance() {
        if (instance == null) {
            instance = new appmusicmanager();
        }
        return instance;
    }

    public void addMusic(musicmodel music) {
        musicList.add(music);
    }

    /**
     * Builds a new list on each call that holds the same musicmodel objects in catalogue order.
     * For example, "qing" yields eight tracks, and a type that no track has yields an empty list.
     */
    public List<musicmodel> getMusicByType(String type) {
        List<musicmodel> filteredMusic = new ArrayList<>();
        for (musicmodel music : musicList) {
            if (music.gettype().equals(type)) {
                filteredMusic.add(music);
            }
        }
        return filteredMusic;
    }

    public List<musicmodel> getMusicList() {
        return musicList;
    }
    /**
     * The index counts positions in the full list, not in a filtered one; for example, index 8 is
     * the first "bai" track. An out-of-range index only prints a message.
     */
    public void updateMusicStatusByIndex(int index, boolean newStatus) {
        if (index >= 0 && index < musicList.size()) {
            musicmodel music = musicList.get(index);
            music.setStatus(newStatus);
        } else {
            System.out.println("无效的索引: " + index);
        }
    }
}
