/*
 * Stores filter settings as a tree of integer-keyed entries. Each ParamsBean has a type_filter
 * tag, a JSON params string and open and vip flags, and a params string may itself be a serialized
 * FilterParamsBean, which gives nested levels. Nested reads go through resolveBean, which parses a
 * fresh detached object from the text, so any change must be written back with putParam to rebuild
 * the parent's string. The static helpers walk the tree by parsing each entry's params.
 */
package com.eltetia.library_picture_editor.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

public class FilterParamsBean {

    /**
     * One entry: type_filter says which bean class the params JSON holds. open starts true and is
     * flipped by the open setters, and vip is read by expandNestedParams and containsOpenVip.
     */
    public static class ParamsBean {
        private int type_filter;
        private String params;
        private boolean open = true;
        private boolean vip;

        public ParamsBean(int type_filter, String params, boolean vip) {
            this.type_filter = type_filter;
            this.params = params;
            this.vip = vip;
        }

        public final boolean isVip() {
            return vip;
        }

        public final int getTypeFilter() {
            return type_filter;
        }

        public final String getParams() {
            return params;
        }

        public final void setParams(String params) {
            this.params = params;
        }

        public final boolean isOpen() {
            return open;
        }

        public final void setOpen(boolean open) {
            this.open = open;
        }
    }

    /**
     * Closes every entry that is both open and vip and does not descend into it. Each other
     * entry's params is parsed as a FilterParamsBean, expanded recursively and written back
     * re-serialized, so a change deep in the tree reaches the root string. Parse failures are
     * printed and that entry is skipped; rewriting an existing key leaves the key set unchanged
     * during the loop.
     */
    public static void expandNestedParams(@NonNull Gson gson,
                                          @NonNull FilterParamsBean filterParams) {
        if (filterParams == null
                || filterParams.mapParamsBean == null) return;
        // keyRoot
        for (Integer keyRoot : filterParams.mapParamsBean.keySet()) {
            final ParamsBean paramsBeanRoot = filterParams.mapParamsBean.get(keyRoot);
            if (paramsBeanRoot == null) continue;
            if (paramsBeanRoot.isOpen() && paramsBeanRoot.isVip()) {
                paramsBeanRoot.setOpen(false);
                filterParams.mapParamsBean.put(keyRoot, paramsBeanRoot);
                continue;
            }
            FilterParamsBean filterParamsChild = null;

            try {
                filterParamsChild = gson.fromJson(paramsBeanRoot.getParams(), FilterParamsBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (filterParamsChild == null) continue;
            // recursion without VIP
            expandNestedParams(gson, filterParamsChild);
            paramsBeanRoot.setParams(gson.toJson(filterParamsChild));
            filterParams.mapParamsBean.put(keyRoot, paramsBeanRoot);
        }
    }

    /**
     * Returns true as soon as any entry at any depth is open and vip. It also descends into closed
     * vip entries, ignores parse failures, and has no null check on entry values, so a null value
     * throws a NullPointerException.
     */
    public static boolean containsOpenVip(@NonNull Gson gson,
                                          @NonNull FilterParamsBean filterParams) {
        // keyRoot
        for (Integer keyRoot : filterParams.mapParamsBean.keySet()) {
            final ParamsBean paramsBeanRoot = filterParams.mapParamsBean.get(keyRoot);
            if (paramsBeanRoot.isOpen() && paramsBeanRoot.isVip()) {
                return true;
            }
            FilterParamsBean filterParamsChild = null;
            try {
                filterParamsChild = gson.fromJson(paramsBeanRoot.getParams(), FilterParamsBean.class);
            } catch (Exception ignored) {
            }
            if (filterParamsChild == null) continue;
            if (containsOpenVip(gson, filterParamsChild)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false once any root key reports isVipLocked, and true for an empty map. isVipLocked
     * never reads the vip flag; it looks only at open entries and leaves.
     */
    public static boolean allUnlocked(@NonNull Gson gson, @NonNull FilterParamsBean filterParams) {
        // keyRoot
        for (Integer keyRoot : filterParams.mapParamsBean.keySet()) {
            if (isVipLocked(gson, filterParams, keyRoot)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true if the entry is open and has no children,
     * or if any of its children does so, checked recursively.
     */
    public static boolean isVipLocked(@NonNull Gson gson,
                                      @NonNull FilterParamsBean filterParams, int keyRoot) {
        final ParamsBean paramsBeanRoot = filterParams.getParam(keyRoot);
        if (paramsBeanRoot == null || !paramsBeanRoot.isOpen()) {
            return false;
        }
        FilterParamsBean filterParamsChild = null;
        // Passes the entry's own type_filter, so the type test in resolveBean always matches.
        // Missing or unparsable params give a fresh empty bean, so the entry counts as an open
        // leaf. Example: an open root with children 0 (open leaf) and 1 (closed) gives true
        // through child 0; with both children closed it gives false.
        filterParamsChild = filterParams.resolveBean(gson, keyRoot,
                paramsBeanRoot.getTypeFilter(), FilterParamsBean.class);
        // child list
        if (filterParamsChild.mapParamsBean.size() == 0) {
            return true;
        }
        for (Integer keyChild : filterParamsChild.mapParamsBean.keySet()) {
            if (isVipLocked(gson, filterParamsChild, keyChild)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Changes only the top-level entry; an absent key is ignored.
     */
    public final void setParamOpen(int keyRoot, boolean open) {
        // one level
        final ParamsBean paramsBean = getParam(keyRoot);
        if (paramsBean == null) return;
        paramsBean.setOpen(open);
        mapParamsBean.put(keyRoot, paramsBean);
    }

    /**
     * Uses type_filter_child as the type the root entry must have, so a root stored with any other
     * type yields no child and nothing changes. The child is written back first, then the root
     * follows: opening a child opens the root, and closing one closes the root only when no
     * sibling is still open.
     */
    public final void setNestedParamOpen(boolean open, @NonNull Gson gson,
                                         int keyRoot, int type_filter_child, int keyChild) {
        // two levels
        final ParamsBean paramsBeanChild
                = getNestedParam(gson, keyRoot, type_filter_child, keyChild);
        if (paramsBeanChild == null) return;
        paramsBeanChild.setOpen(open);
        final FilterParamsBean filterParamsChild = resolveBean(gson, keyRoot, type_filter_child, FilterParamsBean.class);
        filterParamsChild.mapParamsBean.put(keyChild, paramsBeanChild);
        // putParam builds a new root entry with open true and vip false, and getParam below
        // returns that new object, so on the early return the root stays open.
        putParam(gson, keyRoot, type_filter_child, filterParamsChild, false);
        final ParamsBean paramsBeanRoot = getParam(keyRoot);
        if (!open) {
            final FilterParamsBean filterParamsChild2 = resolveBean(gson, keyRoot, type_filter_child, FilterParamsBean.class);
            for (Integer keyChild2 : filterParamsChild2.mapParamsBean.keySet()) {
                if (filterParamsChild2.mapParamsBean.get(keyChild2).isOpen()) {
                    return;
                }
            }
            // no child ,then set root false
            paramsBeanRoot.setOpen(false);
        } else {
            // open
            paramsBeanRoot.setOpen(true);
        }
        mapParamsBean.put(keyRoot, paramsBeanRoot);
    }

    /**
     * Parses the entry's params when the key exists and its type_filter matches. Otherwise, or
     * when parsing fails or gives null, it falls back to classOfT.newInstance(). Example: key 1
     * stored with type 2 but asked for with type 3 gives a new empty bean. The result is detached
     * from this map until stored again.
     */
    @NonNull
    public final <T> T resolveBean(@NonNull Gson gson, int keyRoot,
                                   int type_filter, @NonNull Class<T> classOfT) {
        ParamsBean paramsBean = mapParamsBean.get(keyRoot);
        T t = null;
        if (paramsBean != null && paramsBean.getTypeFilter() == type_filter) {
            try {
                t = gson.fromJson(paramsBean.getParams(), classOfT);
            } catch (Exception ignored) {
            }
        }
        try {
            t = (t == null ? classOfT.newInstance() : t);
        } catch (Exception e) {
            e.getMessage();
        }
        return t;
    }

    /**
     * Two-level read: the child FilterParamsBean under keyRoot and type_filter_root, then the leaf
     * under keyChild and type_filter_child. A mismatch at either level gives a new default
     * instance; keys 1 and 0 with types 2 and 0 read the stored MopiTyBean.
     */
    @NonNull
    public final <T> T resolveDeepBean(@NonNull Gson gson,
                                       int keyRoot, int type_filter_root,
                                       int keyChild, int type_filter_child,
                                       @NonNull Class<T> classOfT) {
        final FilterParamsBean filterParamsChild = resolveBean(gson, keyRoot, type_filter_root
                , FilterParamsBean.class);
        final T t = filterParamsChild.resolveBean(gson, keyChild, type_filter_child, classOfT);
        return t;
    }

    /**
     * Created as an insertion-ordered LinkedHashMap, so the walks visit keys in the order they
     * were first put.
     */
    private Map<Integer, ParamsBean> mapParamsBean;

    public FilterParamsBean() {
        mapParamsBean = new LinkedHashMap<>();
    }

    public final Map<Integer, ParamsBean> getMapParamsBean() {
        return mapParamsBean;
    }

    @Nullable
    public final ParamsBean getParam(int keyRoot) {
        return mapParamsBean.get(keyRoot);
    }

    /**
     * The returned entry is parsed from the root string; its flags change nothing until the child
     * map is put back.
     */
    @Nullable
    public final ParamsBean getNestedParam(@NonNull Gson gson,
                                           int keyRoot, int type_filter_child, int keyChild) {
        // get child map of root
        final FilterParamsBean filterParamsChild = resolveBean(gson, keyRoot, type_filter_child
                , FilterParamsBean.class);
        // get child params of child map
        final ParamsBean paramsBean = filterParamsChild.getParam(keyChild);
        return paramsBean;
    }

    /**
     * Always stores a new ParamsBean under keyRoot, replacing any old entry and resetting open to
     * true.
     */
    public final <T> void putParam(@NonNull Gson gson,
                                   int keyRoot, int type_filter, @NonNull T t, boolean vip) {
        mapParamsBean.put(keyRoot, new ParamsBean(type_filter, gson.toJson(t), vip));
    }

    /**
     * Read-modify-write of the root string: siblings are kept when the root type matches,
     * otherwise the child map starts empty and the old root is dropped. The root is stored with
     * vip false whatever the child's vip is.
     */
    public final <T> void putNestedParam(@NonNull Gson gson, int keyRoot, int type_filter_root
            , int keyChild, int type_filter_child
            , @NonNull T t, boolean vip) {
        // get child map of root
        final FilterParamsBean filterParamsChild = resolveBean(gson, keyRoot, type_filter_root
                , FilterParamsBean.class);
        // put child params to child map
        filterParamsChild.putParam(gson, keyChild, type_filter_child, t, vip);
        // put child map to parent map
        putParam(gson, keyRoot, type_filter_root, filterParamsChild, false);
    }

    /**
     * Puts the default nested params under root key 1.
     */
    public final void initDefaults(@NonNull Gson gson) {
        // root: 磨皮
        putNestedParam(gson, 1, 2, 0, 0, new MopiTyBean(), false);
        // root: 磨皮
        putNestedParam(gson, 1, 2, 1, 1, new SkinColorBean(), false);
    }

    public final void removeParam(int keyRoot) {
        mapParamsBean.remove(keyRoot);
    }

    /**
     * Works only on root key 2 with type 8.
     */
    public final void removeNestedParam(@NonNull Gson gson, int keyChild) {
        // get child map of root
        final FilterParamsBean filterParamsChild = resolveBean(gson, 2, 8
                , FilterParamsBean.class);
        // remove child params of child map
        filterParamsChild.removeParam(keyChild);
        // Removing the last child deletes root 2; this also happens when root 2 is absent or has
        // another type, because resolveBean then yields an empty map.
        if (filterParamsChild.mapParamsBean.size() == 0) {
            // remove child map of root
            removeParam(2);
            return;
        }
        // put child map to root map
        putParam(gson, 2, 8, filterParamsChild, false);
    }
}
