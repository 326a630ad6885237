package com.garrezo.insurance.common.eventtrack

/*
 * The event setters and report in the plain-call form some callers use, e.g.
 * report(content(clickEvent(), "学习_咨询顾问")).
 */

fun report(event: Event) = event.report()

fun content(event: Event, content: String?) = event.content(content)

fun title(event: Event, title: String?) = event.title(title)

fun id(event: Event, id: String?) = event.id(id)

fun type(event: Event, type: String?) = event.type(type)

fun source(event: Event, source: String?) = event.source(source)

fun order(event: Event, order: String?) = event.order(order)

fun environment(event: Event, environment: String?) = event.environment(environment)
