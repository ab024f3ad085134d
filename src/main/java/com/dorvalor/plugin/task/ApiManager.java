package com.dorvalor.plugin.task;

/**
 * The delegate a task works through. BaseTask only holds it and calls none of its members.
 */
public class ApiManager {
}
