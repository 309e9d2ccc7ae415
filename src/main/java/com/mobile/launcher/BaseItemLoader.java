package com.mobile.launcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * In-memory list store: items by id, and the ids saved under each task mark in saved order.
 * Subclasses read the maps under lock's read lock.
 */
public class BaseItemLoader<T extends Identifiable> {

    protected final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    protected ModularApplication application;
    protected Map<TaskMark, ArrayList<Long>> idsByMark = new ConcurrentHashMap<TaskMark, ArrayList<Long>>();
    protected Map<Long, T> itemsById = new ConcurrentHashMap<Long, T>();
    private LoaderCallback callback;

    public BaseItemLoader(ModularApplication application, LoaderCallback callback) {
        this.application = application;
        this.callback = callback;
    }

    /**
     * The items saved under the mark, in order; empty when there are none.
     */
    public List<T> getItems(TaskMark mark) {
        lock.readLock().lock();
        try {
            List<T> items = new ArrayList<T>();
            List<Long> ids = idsByMark.get(mark);
            if (ids != null) {
                for (Long id : ids) {
                    items.add(itemsById.get(id));
                }
            }
            return items;
        } finally {
            lock.readLock().unlock();
        }
    }

    public T getItemById(long id) {
        return itemsById.get(id);
    }

    /**
     * Adds the item to the end of the mark's list (once) and replaces any item with its id.
     */
    public void saveItem(TaskMark mark, T item) {
        lock.writeLock().lock();
        try {
            ArrayList<Long> ids = idsByMark.get(mark);
            if (ids == null) {
                ids = new ArrayList<Long>();
                idsByMark.put(mark, ids);
            }
            if (!ids.contains(item.getId())) {
                ids.add(item.getId());
            }
            itemsById.put(item.getId(), item);
        } finally {
            lock.writeLock().unlock();
        }
        if (callback != null) {
            try {
                callback.onLoaded(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the mark's list with these items.
     */
    public void saveList(TaskMark mark, List<? extends T> items) {
        lock.writeLock().lock();
        try {
            ArrayList<Long> ids = new ArrayList<Long>();
            for (T item : items) {
                ids.add(item.getId());
                itemsById.put(item.getId(), item);
            }
            idsByMark.put(mark, ids);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Drops the mark's list and its items.
     */
    public void deleteByMark(TaskMark mark) {
        lock.writeLock().lock();
        try {
            ArrayList<Long> ids = idsByMark.remove(mark);
            if (ids != null) {
                for (Long id : ids) {
                    itemsById.remove(id);
                }
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void clear() {
        lock.writeLock().lock();
        try {
            idsByMark.clear();
            itemsById.clear();
        } finally {
            lock.writeLock().unlock();
        }
    }
}
