package com.mobile.launcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * In-memory download store: items by id in three state buckets, 4 (done), 5 (running) and 6
 * (every other state). The maps are concurrent; subclasses group their own reads under lock.
 */
public class BaseDownloadLoader<T extends BaseDownloadable> {

    protected final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    protected ModularApplication application;
    protected Map<Integer, Map<Long, T>> itemsByState = new ConcurrentHashMap<Integer, Map<Long, T>>();
    private DownloadableCallback callback;

    public BaseDownloadLoader(ModularApplication application, DownloadableCallback callback) {
        this.application = application;
        this.callback = callback;
        itemsByState.put(4, new ConcurrentHashMap<Long, T>());
        itemsByState.put(5, new ConcurrentHashMap<Long, T>());
        itemsByState.put(6, new ConcurrentHashMap<Long, T>());
    }

    private Map<Long, T> bucket(int state) {
        return itemsByState.get(state == 4 || state == 5 ? state : 6);
    }

    public List<T> getItems() {
        List<T> items = new ArrayList<T>();
        for (Map<Long, T> bucket : itemsByState.values()) {
            items.addAll(bucket.values());
        }
        return items;
    }

    /**
     * The items of a state's bucket (6 also holds the states that have no bucket of their own).
     */
    public List<T> getItemsByState(int state) {
        return new ArrayList<T>(bucket(state).values());
    }

    public int countByState(int state) {
        return bucket(state).size();
    }

    public T getItemById(long id) {
        for (Map<Long, T> bucket : itemsByState.values()) {
            T item = bucket.get(id);
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    /**
     * Files the item under its state, replacing any item with its id.
     */
    public void addItem(T item) {
        remove(item.getId());
        bucket(item.getState()).put(item.getId(), item);
    }

    /**
     * Puts every list of the map (state to items) into the store.
     */
    public void saveAll(Map<Integer, List<T>> items) {
        for (List<T> list : items.values()) {
            for (T item : list) {
                addItem(item);
            }
        }
    }

    /**
     * Sets the state and moves the item to that state's bucket, adding it when new.
     */
    public void updateState(T item, int state) {
        item.setState(state);
        addItem(item);
        if (callback != null) {
            try {
                callback.accept(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records the downloaded bytes on the item.
     */
    public void updateProgress(T item, long downloadedBytes) {
        item.setDSize(downloadedBytes);
    }

    public void remove(long id) {
        for (Map<Long, T> bucket : itemsByState.values()) {
            bucket.remove(id);
        }
    }
}
