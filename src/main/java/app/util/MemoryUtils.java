/*
 * Reports device memory and process figures: available RAM and the running-process count through
 * ActivityManager, and total RAM parsed from /proc/meminfo. Each method is a standalone query with
 * no shared state.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;

public class MemoryUtils {
    
    /**
     * 获取可用运行内存
     * @param context
     * @return 返回long值，可以自己计算转换成M,G单位
     */
    public static long getAvailableMemory(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(memoryInfo);
        // availMem is given in bytes.
        return memoryInfo.availMem;
    }
    
    /**
     * 获取正在运行的进程数量
     * @param context
     * @return 运行的进程数量
     */
    public static int getRunningProcessCount(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        return processes.size();
    }
    
    /**
     * 获取系统总内存
     * @return 返回long值，可以自己计算转换成M,G单位
     */
    public static long getTotalMemory() {
        long totalMemory = 0;
        
        try {
            File file = new File("/proc/meminfo");
            FileInputStream inputStream = new FileInputStream(file);
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
            // Only the first line is read, which is the MemTotal line, for example "MemTotal:
            // 3817472 kB"; the loop below keeps its digits only.
            String line = br.readLine();
            br.close();
            char[] chars = line.toCharArray();
            StringBuffer buffer = new StringBuffer();
            for (char c: chars) {
                if (c >= '0' && c <= '9') {
                    buffer.append(c);
                }
            }
    
            // Kilobytes become bytes: 3817472 becomes 3817472 * 1024 = 3909091328. Any failure,
            // including a line with no digits to parse, leaves the result at 0.
            totalMemory = Long.parseLong(buffer.toString()) * 1024;
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return totalMemory;
    }
}
