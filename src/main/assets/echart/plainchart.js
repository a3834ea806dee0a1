// Plain canvas drawing shared by the three chart pages: each series gets its own band with its
// name, its value range and one bar (type 'bar') or point per time; the first and last times are
// written under the bands.
var lastChart = null;

function splitList(s, sep) {
    return String(s).split(sep).filter(function (x) { return x !== ''; });
}

function drawChart(type, times, series) {
    lastChart = [type, times, series];
    var c = document.getElementById('chart');
    c.width = window.innerWidth;
    c.height = window.innerHeight;
    var g = c.getContext('2d');
    g.clearRect(0, 0, c.width, c.height);
    g.font = '12px sans-serif';
    g.fillStyle = '#000000';
    if (!times.length || !series.length) {
        g.fillText('暂无数据', 10, 20);
        return;
    }
    var colors = ['#1E78DC', '#E53935', '#43A047', '#F08C14', '#8E24AA', '#00897B'];
    var left = 10, width = c.width - 20, bandH = (c.height - 20) / series.length;
    var step = width / times.length;
    series.forEach(function (s, k) {
        var vals = s.data.map(function (v) { return parseFloat(v); });
        var ok = vals.filter(function (v) { return isFinite(v); });
        var min = Math.min.apply(null, ok.concat([0])), max = Math.max.apply(null, ok.concat([0]));
        if (max === min) max = min + 1;
        var top = k * bandH + 16, h = bandH - 22;
        var y = function (v) { return top + h * (max - v) / (max - min); };
        g.fillStyle = '#000000';
        g.fillText(s.name + '  ' + min + ' ~ ' + max, left, top - 3);
        g.fillStyle = colors[k % colors.length];
        g.strokeStyle = colors[k % colors.length];
        vals.forEach(function (v, i) {
            if (!isFinite(v) || i >= times.length) return;
            var x = left + i * step;
            if (type === 'bar') {
                g.fillRect(x + step * 0.15, Math.min(y(v), y(0)), Math.max(step * 0.7, 1), Math.max(Math.abs(y(0) - y(v)), 1));
            } else {
                g.fillRect(x + step / 2 - 2, y(v) - 2, 4, 4);
            }
        });
    });
    g.fillStyle = '#000000';
    g.fillText(times[0], left, c.height - 4);
    var end = times[times.length - 1];
    g.fillText(end, c.width - 10 - g.measureText(end).width, c.height - 4);
}

function resize() {
    if (lastChart) drawChart(lastChart[0], lastChart[1], lastChart[2]);
}
