package com.ralreren.tv.business.playerandteam.model;

import com.ralreren.common.base.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a player's related videos: the same reply as PlayerHomeRelatedModel, with the
 * page's count and the total.
 */
public class RelatedVideoModel extends BaseModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {

        private int count;
        private int total;
        private List<EntriesEntity> entries;

        public int getCount() {
            return count;
        }

        public int getTotal() {
            return total;
        }

        public List<EntriesEntity> getEntries() {
            return entries;
        }

        /**
         * A related video; the same entry as PlayerRelatedEntity.
         */
        public static class EntriesEntity extends PlayerRelatedEntity {
        }
    }
}
