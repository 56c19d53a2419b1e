/*
 * A first-in, first-out queue of untyped objects backed by a LinkedList: enQueue appends at the
 * tail and deQueue removes from the head.
 */
package com.mg.pptzj.utils;

import java.util.LinkedList;

public class ControlQueue {
    private LinkedList list;

    public ControlQueue(){
        this.list = new LinkedList();
    }

    /**
     * 队列是否为空
     */
    public boolean QueueEmpty(){
        return list.isEmpty();
    }

    /**
     * 队列元素个数
     */
    public int QueueLength(){
        return list.size();
    }

    /**
     * 获取队首元素
     */
    public Object QueuePeek(){
        // Throws NoSuchElementException on an empty queue, unlike deQueue, which never throws for
        // that case.
        return list.getFirst();
    }

    /**
     * 清空队列
     */
    public void clear(){
        list.clear();
    }

    /**
     * 将一个对象插入队列，添加到队尾
     */
    public void enQueue(Object object){
        list.addLast(object);
    }

    /**
     * 取出队首的对象
     */
    public Object deQueue(){
        if(!list.isEmpty()){
            return list.removeFirst();
        }
        // When the queue is empty, this returns the fixed message string instead of null. A caller
        // cannot tell it apart from an enqueued string with the same text without first checking
        // QueueEmpty.
        return "队列为空";
    }
}
