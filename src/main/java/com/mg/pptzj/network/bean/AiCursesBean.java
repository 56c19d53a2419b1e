/*
 * Holds a three-level category tree. The outer object carries a type id, type name and amount. Its
 * list holds second-level groups (ListDTOX) with their own id and name. Each group lists ListDTO
 * entries, which carry content and id inherited from TextBean plus the ids of both parent levels.
 * All three classes extend TextBean and only add fields with plain getters and setters.
 */
package com.mg.pptzj.network.bean;

import android.annotation.SuppressLint;

import java.util.List;

/**
 * Suppresses the lint warning for a Parcelable class that declares no CREATOR field.
 */
@SuppressLint({"ParcelCreator"})
public class AiCursesBean extends TextBean {
    // Amount starts at 0 until a setter or deserializer assigns it.
    private int amount = 0;
    private List<ListDTOX> list;
    private int typeId;
    private String typeName;

    // A second-level group. The field names are spelled "sencond", and any mapping by field name
    // must use that spelling.
    public static class ListDTOX extends TextBean {
        private List<ListDTO> list;
        private int sencondId;
        private String sencondName;

        public static class ListDTO extends TextBean {
            private int secondTypeId;
            /**
             * Each entry stores its own copies of the ids of its group and top-level type, so it
             * can be used without walking back up the tree.
             */
            private int typeId;

            /**
             * content and id are fields declared in TextBean. This class only adds accessors for
             * them.
             */
            public String getContent() {
                return this.content;
            }

            public int getId() {
                return this.id;
            }

            public int getSecondTypeId() {
                return this.secondTypeId;
            }

            public int getTypeId() {
                return this.typeId;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setSecondTypeId(int secondTypeId) {
                this.secondTypeId = secondTypeId;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }
        }

        public List<ListDTO> getList() {
            return this.list;
        }

        public int getSencondId() {
            return this.sencondId;
        }

        public String getSencondName() {
            return this.sencondName;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public void setSencondId(int sencondId) {
            this.sencondId = sencondId;
        }

        public void setSencondName(String sencondName) {
            this.sencondName = sencondName;
        }
    }

    public int getAmount() {
        return this.amount;
    }

    public List<ListDTOX> getList() {
        return this.list;
    }

    public int getTypeId() {
        return this.typeId;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setList(List<ListDTOX> list) {
        this.list = list;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
